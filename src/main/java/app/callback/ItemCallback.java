/*
 * Single-method hook that a list row calls with its tapped item.
 */
package app.callback;

/**
 * Receives the bean of a tapped complaint-type row.
 */
public interface ItemCallback {
    void openComplaintReport(Object itemBean);
}
