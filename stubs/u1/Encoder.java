package u1;

import java.io.File;

/** Stand-in for Glide's Encoder: writes data into a file, true on success. */
public interface Encoder {
    boolean f(Object data, File file, options.Options options);
}
