package imageresource;

/**
 * A loaded image that transformations take and give back (Glide Resource role).
 */
public interface ImageResource {
}
