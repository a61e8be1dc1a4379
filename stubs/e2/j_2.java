package e2;

import java.io.IOException;

/**
 * Stand-in for Glide's image-header Reader (obfuscated here as {@code e2.j_2}): reads an unsigned
 * byte ({@code l}), a big-endian 16-bit value ({@code h}) and skips bytes.
 */
public interface j_2 {
    short l() throws IOException;

    int h() throws IOException;

    long skip(long total) throws IOException;
}
