/*
 * All three callbacks return nothing. onScrolled pairs a page position with a fractional offset.
 */
package app.pager;

/**
 * A pager's page callbacks: scroll state, selected page and scroll position.
 */
public interface PageListener {
    void onStateChanged(int state);

    void onSelected(int position);

    void onScrolled(int position, float offset);
}
