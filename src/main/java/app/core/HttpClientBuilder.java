/*
 * Mutable settings read by the HttpClient constructor. The three timeout setters chain, and every
 * other field is set directly.
 */
package app.core;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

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
import okhttp3.Protocol;

/**
 * Settings for an HttpClient. A null field keeps OkHttp's default; timeouts are in milliseconds
 * (0 = none).
 */
public final class HttpClientBuilder {
    public Dispatcher dispatcher;
    public ConnectionPool connectionPool;
    /**
     * Final lists to add to; their contents are appended to the client's interceptor lists in the
     * same order.
     */
    public final List<Interceptor> interceptors = new ArrayList<>();
    public final List<Interceptor> networkInterceptors = new ArrayList<>();
    public EventListener.Factory eventListenerFactory;
    /**
     * These three default to true, as OkHttp's own defaults do, so an untouched builder changes
     * nothing.
     */
    public boolean retryOnConnectionFailure = true;
    public Authenticator authenticator;
    public boolean followRedirects = true;
    public boolean followSslRedirects = true;
    public CookieJar cookieJar;
    public Dns dns;
    public Proxy proxy;
    public ProxySelector proxySelector;
    public Authenticator proxyAuthenticator;
    public SocketFactory socketFactory;
    /**
     * Needs trustManager as well; HttpClient applies the two only together.
     */
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public List<ConnectionSpec> connectionSpecs;
    public List<Protocol> protocols;
    public HostnameVerifier hostnameVerifier;
    public CertificatePinner certificatePinner;
    /** Derived by OkHttp from the trust manager; kept only to be copied along. */
    public Object certificateChainCleaner;
    /**
     * 0 by default, so the whole call has no time limit, while each step below has 10000 ms (10
     * s).
     */
    public int callTimeout;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    public int writeTimeout = 10000;

    public HttpClientBuilder connectTimeout(long millis) {
        // The cast keeps only the low 32 bits: 3000000000 becomes -1294967296, which OkHttp
        // rejects when the client is built.
        this.connectTimeout = (int) millis;
        return this;
    }

    public HttpClientBuilder readTimeout(long millis) {
        this.readTimeout = (int) millis;
        return this;
    }

    public HttpClientBuilder writeTimeout(long millis) {
        this.writeTimeout = (int) millis;
        return this;
    }
}
