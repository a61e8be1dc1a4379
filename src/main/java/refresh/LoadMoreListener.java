/*
 * Receives the pull-up signal to load the list's next page.
 */
package refresh;

/**
 * Told when the user pulls past the end of the list to load the next page.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
