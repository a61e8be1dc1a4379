package u1;

import java.io.File;

/** Stand-in for Glide's Encoder (obfuscated here as {@code u1.b_2}): writes data into a file, true on success. */
public interface b_2 {
    boolean f(Object data, File file, options.Options options);
}
