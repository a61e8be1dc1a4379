package shape;

/** How an edge is drawn; the plain edge is a straight line. */
public class EdgeTreatment {
}
