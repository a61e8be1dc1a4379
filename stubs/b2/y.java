package b2;

/** Stand-in for Glide's MultiModelLoaderFactory (obfuscated here as {@code b2.y}), handed to each factory. */
public final class y {
}
