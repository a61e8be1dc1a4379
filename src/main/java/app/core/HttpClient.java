/*
 * Turns an HttpClientBuilder into an OkHttpClient and then mirrors the client's settings in effect
 * in public final fields. The constructor copies each builder setting that is set into a fresh
 * OkHttp builder and builds once. Only then does it read values back, so most fields show OkHttp's
 * defaults where the builder left null. Four fields come from the builder instead and stay null
 * when unset.
 */
package app.core;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * An HTTP client built from a builder's settings; calls run on the OkHttp client it builds. The
 * dispatcher and connection pool are the ones in use, so copying them into a new builder shares
 * them.
 */
public final class HttpClient {
    public final OkHttpClient client;
    public final Dispatcher dispatcher;
    public final ConnectionPool connectionPool;
    public final List<Interceptor> interceptors;
    public final List<Interceptor> networkInterceptors;
    public final EventListener.Factory eventListenerFactory;
    public final boolean retryOnConnectionFailure;
    public final Authenticator authenticator;
    public final boolean followRedirects;
    public final boolean followSslRedirects;
    public final CookieJar cookieJar;
    public final Dns dns;
    public final Proxy proxy;
    public final ProxySelector proxySelector;
    public final Authenticator proxyAuthenticator;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final X509TrustManager trustManager;
    public final List<ConnectionSpec> connectionSpecs;
    public final List<Protocol> protocols;
    public final HostnameVerifier hostnameVerifier;
    public final CertificatePinner certificatePinner;
    public final Object certificateChainCleaner;
    public final int callTimeout;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;

    public HttpClient(HttpClientBuilder b) {
        OkHttpClient.Builder ok = new OkHttpClient.Builder();
        // Each null check leaves OkHttp's own default in place; for example, a null dns keeps the
        // system resolver.
        if (b.dispatcher != null) ok.dispatcher(b.dispatcher);
        if (b.connectionPool != null) ok.connectionPool(b.connectionPool);
        // Appended, not replaced: the fresh OkHttp builder starts with empty lists, so the order
        // stays as it was in the builder.
        ok.interceptors().addAll(b.interceptors);
        ok.networkInterceptors().addAll(b.networkInterceptors);
        if (b.eventListenerFactory != null) ok.eventListenerFactory(b.eventListenerFactory);
        // Booleans and timeouts have no unset state, so they are always applied.
        ok.retryOnConnectionFailure(b.retryOnConnectionFailure);
        if (b.authenticator != null) ok.authenticator(b.authenticator);
        ok.followRedirects(b.followRedirects);
        ok.followSslRedirects(b.followSslRedirects);
        if (b.cookieJar != null) ok.cookieJar(b.cookieJar);
        if (b.dns != null) ok.dns(b.dns);
        if (b.proxy != null) ok.proxy(b.proxy);
        if (b.proxySelector != null) ok.proxySelector(b.proxySelector);
        if (b.proxyAuthenticator != null) ok.proxyAuthenticator(b.proxyAuthenticator);
        if (b.socketFactory != null) ok.socketFactory(b.socketFactory);
        // Applied only as a pair: a socket factory without a trust manager, or the reverse, is
        // ignored, and OkHttp's default TLS setup stays in place.
        if (b.sslSocketFactory != null && b.trustManager != null) ok.sslSocketFactory(b.sslSocketFactory, b.trustManager);
        if (b.connectionSpecs != null) ok.connectionSpecs(b.connectionSpecs);
        if (b.protocols != null) ok.protocols(b.protocols);
        if (b.hostnameVerifier != null) ok.hostnameVerifier(b.hostnameVerifier);
        if (b.certificatePinner != null) ok.certificatePinner(b.certificatePinner);
        // OkHttp rejects negative values with IllegalArgumentException, so a timeout field that
        // went negative fails here; 0 means no timeout.
        ok.callTimeout(b.callTimeout, TimeUnit.MILLISECONDS);
        ok.connectTimeout(b.connectTimeout, TimeUnit.MILLISECONDS);
        ok.readTimeout(b.readTimeout, TimeUnit.MILLISECONDS);
        ok.writeTimeout(b.writeTimeout, TimeUnit.MILLISECONDS);
        // Built before any field is read back, because the reads below come from this client.
        this.client = ok.build();
        this.dispatcher = client.dispatcher();
        this.connectionPool = client.connectionPool();
        this.interceptors = client.interceptors();
        this.networkInterceptors = client.networkInterceptors();
        this.eventListenerFactory = client.eventListenerFactory();
        // Read back from client, so the field holds the value in effect, e.g. true when the
        // builder kept its default.
        this.retryOnConnectionFailure = client.retryOnConnectionFailure();
        this.authenticator = client.authenticator();
        this.followRedirects = client.followRedirects();
        this.followSslRedirects = client.followSslRedirects();
        this.cookieJar = client.cookieJar();
        this.dns = client.dns();
        this.proxy = client.proxy();
        // Taken from the builder, not from client, so it is null when unset even though the client
        // falls back to its own selector.
        this.proxySelector = b.proxySelector;
        this.proxyAuthenticator = client.proxyAuthenticator();
        this.socketFactory = client.socketFactory();
        // sslSocketFactory and trustManager also come from the builder: null when unset, and kept
        // even when only one was given and the client ignored it.
        this.sslSocketFactory = b.sslSocketFactory;
        this.trustManager = b.trustManager;
        this.connectionSpecs = client.connectionSpecs();
        this.protocols = client.protocols();
        this.hostnameVerifier = client.hostnameVerifier();
        this.certificatePinner = client.certificatePinner();
        // Copied along as given; the client never receives it.
        this.certificateChainCleaner = b.certificateChainCleaner;
        // Timeouts read back in milliseconds, e.g. 10000 for the builder's default connect
        // timeout.
        this.callTimeout = client.callTimeoutMillis();
        this.connectTimeout = client.connectTimeoutMillis();
        this.readTimeout = client.readTimeoutMillis();
        this.writeTimeout = client.writeTimeoutMillis();
    }
}
