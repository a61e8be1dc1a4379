/*
 * Holds one path-data command letter and its numbers.
 */
package path;

/**
 * One command of vector path data: its letter and its numbers.
 */
public final class PathSegment {
    public char type;
    public float[] params;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathSegment(PathSegment source) {
        this.type = source.type;
        // The numbers are cloned, so editing the copy leaves the source intact; source.params must
        // be non-null.
        this.params = source.params.clone();
    }
}
