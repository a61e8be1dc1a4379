/*
 * Describes each refresh-layout state as a set of flags fixed at construction, so callers can test
 * a flag instead of listing states.
 */
package state;

/**
 * The states of a SmartRefreshLayout (its RefreshState). Code switches on the ordinal, so the
 * order is fixed. Opening is refreshing or loading; isReleaseToOpening is released and about to
 * open.
 */
public enum RefreshStatus {
    /**
     * The constants are grouped by phase: idle, pulling, canceled, ready to release, released,
     * open and finishing.
     */
    None(0, false, false, false, false, false),
    PullDownToRefresh(1, false, true, false, false, false),
    PullUpToLoad(2, false, true, false, false, false),
    PullDownCanceled(1, false, false, false, false, false),
    PullUpCanceled(2, false, false, false, false, false),
    ReleaseToRefresh(1, false, true, false, false, true),
    ReleaseToLoad(2, false, true, false, false, true),
    /**
     * ReleaseToTwoLevel, for example, reads as header, two-level, still dragging and about to
     * open; None is the only state with every flag false.
     */
    ReleaseToTwoLevel(1, true, true, false, false, true),
    TwoLevelReleased(1, true, false, false, false, true),
    RefreshReleased(1, false, false, false, false, true),
    LoadReleased(2, false, false, false, false, true),
    /**
     * Only these three open states set isOpening, and only the three finish states below set
     * isFinishing.
     */
    Refreshing(1, false, false, true, false, false),
    Loading(2, false, false, true, false, false),
    TwoLevel(1, true, false, true, false, false),
    RefreshFinish(1, false, false, false, true, false),
    LoadFinish(2, false, false, false, true, false),
    TwoLevelFinish(1, true, false, false, true, false);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isTwoLevel;
    public final boolean isDragging;
    public final boolean isOpening;
    public final boolean isFinishing;
    public final boolean isReleaseToOpening;

    /** side: 0 neither, 1 header, 2 footer. */
    RefreshStatus(int side, boolean twoLevel, boolean dragging, boolean opening, boolean finishing, boolean releaseToOpening) {
        // side becomes two flags, so a value other than 1 or 2 makes a state neither header nor
        // footer.
        this.isHeader = side == 1;
        this.isFooter = side == 2;
        this.isTwoLevel = twoLevel;
        this.isDragging = dragging;
        this.isOpening = opening;
        this.isFinishing = finishing;
        this.isReleaseToOpening = releaseToOpening;
    }
}
