package e2;

import java.io.IOException;

/** Stand-in for Glide's Reader.EndOfFileException. */
public final class EndOfFileException extends IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
