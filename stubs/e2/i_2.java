package e2;

import java.io.IOException;

/** Stand-in for Glide's Reader.EndOfFileException (obfuscated here as {@code e2.i_2}). */
public final class i_2 extends IOException {
    public i_2() {
        super("Unexpectedly reached end of a file");
    }
}
