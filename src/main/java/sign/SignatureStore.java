/*
 * Cache map that PackageSignatures reads and fills through its shared instance.
 */
package sign;

import java.util.HashMap;

/** Signing digests already worked out, by "package/algorithm". */
public final class SignatureStore {
    public final HashMap<String, String> digests = new HashMap<>();
}
