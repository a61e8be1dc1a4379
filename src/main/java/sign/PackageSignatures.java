/*
 * Computes a hex digest of an installed package's first signature and caches it in the shared
 * SignatureStore, keyed by package and algorithm, so repeated calls skip the package manager.
 */
package sign;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/** The digest (e.g. SHA256) of an installed package's first signing certificate, as upper-case hex. */
public final class PackageSignatures {
    public static final SignatureStore shared = new SignatureStore();

    public static String getSignature(Context context, String packageName, String algorithm) throws Exception {
        String key = packageName + "/" + algorithm;
        String digest = shared.digests.get(key);
        if (digest != null) return digest;
        // An unknown package throws NameNotFoundException; the cache is written only after
        // success, so a failure stores nothing.
        Signature[] signatures = context.getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        // Only the exact name SHA256 is mapped to SHA-256; any other name goes to MessageDigest as
        // given, and an unknown one throws NoSuchAlgorithmException.
        byte[] hash = MessageDigest.getInstance(algorithm.equals("SHA256") ? "SHA-256" : algorithm)
                .digest(signatures[0].toByteArray());
        StringBuilder hex = new StringBuilder();
        // Each byte gives two upper-case digits, so a SHA-256 digest gives 64 characters.
        for (byte b : hash) hex.append(String.format("%02X", b));
        shared.digests.put(key, hex.toString());
        return hex.toString();
    }
}
