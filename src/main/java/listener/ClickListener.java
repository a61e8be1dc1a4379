/*
 * Passes the row position of a tap to whoever handles list clicks.
 */
package listener;

/**
 * Receives the position of a tapped list row.
 */
public interface ClickListener {
    void onItemClick(int position);
}
