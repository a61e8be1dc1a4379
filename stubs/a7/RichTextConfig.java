package a7;

/**
 * Stand-in for the RichText library's frozen config, built from a RichTextConfigBuild builder.
 */
public final class RichTextConfig {
    public final String a;
    public final g7.DefaultImageGetter c;
    public final g7.DefaultImageDownloader g;

    public RichTextConfig(RichTextConfigBuild builder) {
        this.a = builder.a;
        this.c = builder.c;
        this.g = builder.g;
    }
}
