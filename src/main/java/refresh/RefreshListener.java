/*
 * Receives the pull-down signal to reload the list.
 */
package refresh;

/**
 * Told when the user pulls the list down to refresh it.
 */
public interface RefreshListener {
    void onRefresh();
}
