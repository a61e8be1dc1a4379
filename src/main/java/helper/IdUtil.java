/*
 * Stateless id helper; the same inputs always give the same int.
 */
package helper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A download task's id: the hash of the MD5 of its url and path, so the same url and target always
 * get the same id.
 */
public final class IdUtil {
    public static final IdUtil INSTANCE = new IdUtil();

    private IdUtil() {
    }

    public static int generateId(String url, String path, boolean asDirectory) {
        // The "@dir" suffix gives a directory target a different id from a file target with the
        // same url and path.
        String key = url + "p" + path + (asDirectory ? "@dir" : "");
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros so the hex text always has 32 digits; hashCode then folds
            // it to an int, so distinct keys can share an id.
            return String.format("%032x", new BigInteger(1, digest)).hashCode();
        } catch (Exception e) {
            // On any exception the id comes from the raw key instead, which differs from the
            // MD5-based id for the same key.
            return key.hashCode();
        }
    }
}
