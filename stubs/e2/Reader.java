package e2;

import java.io.IOException;

/**
 * Stand-in for Glide's image-header Reader: reads an unsigned
 * byte ({@code l}), a big-endian 16-bit value ({@code h}) and skips bytes.
 */
public interface Reader {
    short l() throws IOException;

    int h() throws IOException;

    long skip(long total) throws IOException;
}
