/*
 * Plain mutable holder read when an outline is built: each corner has a size and a treatment, and
 * each side has an edge treatment.
 */
package shape;

/** Corner sizes, corner treatments and edge treatments of an outline; sharp and straight by default. */
public final class ShapeAppearanceModel {
    /**
     * Sizes default to 0 pixels and are not relative, so an untouched model resolves every corner
     * to 0 whatever the bounds.
     */
    public CornerSize topLeftCornerSize = new CornerSize(0f, false);
    public CornerSize topRightCornerSize = new CornerSize(0f, false);
    public CornerSize bottomRightCornerSize = new CornerSize(0f, false);
    public CornerSize bottomLeftCornerSize = new CornerSize(0f, false);
    /**
     * Kind 0 is the sharp corner, so even a nonzero size stays sharp until the corner gets a
     * kind-1 treatment.
     */
    public CornerTreatment topLeftCorner = new CornerTreatment(0);
    public CornerTreatment topRightCorner = new CornerTreatment(0);
    public CornerTreatment bottomRightCorner = new CornerTreatment(0);
    public CornerTreatment bottomLeftCorner = new CornerTreatment(0);
    public EdgeTreatment topEdge = new EdgeTreatment();
    public EdgeTreatment rightEdge = new EdgeTreatment();
    public EdgeTreatment bottomEdge = new EdgeTreatment();
    public EdgeTreatment leftEdge = new EdgeTreatment();
}
