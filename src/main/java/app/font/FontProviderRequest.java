/*
 * The constructor builds id from the three strings and leaves certificates out of it. Two requests
 * with the same authority, package and query therefore share an id, even when their certificate
 * sets differ.
 */
package app.font;

import java.util.List;

/**
 * A downloadable-font request: the provider's authority and package, the font query, and the
 * certificate sets the provider must be signed with. {@code id} names the request in caches.
 */
public final class FontProviderRequest {
    public final String authority;
    public final String providerPackage;
    public final String query;
    public final List<List<byte[]>> certificates;
    public final String id;

    public FontProviderRequest(String authority, String providerPackage, String query,
            List<List<byte[]>> certificates, Object unused1, Object unused2) {
        this.authority = authority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
        // Example: authority a, package p and query q give the id a-p-q. Following string
        // concatenation, a null part shows up as the text null.
        this.id = authority + "-" + providerPackage + "-" + query;
    }
}
