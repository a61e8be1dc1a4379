/*
 * Extends RefreshStateListener with one boolean query that takes a reset flag.
 */
package app.refresh;

public interface ExtendedRefreshListener extends RefreshStateListener {
    /**
     * 获取是否继续加载下一页的标记.
     */
    boolean isLoadingEnabled(boolean reset);
}
