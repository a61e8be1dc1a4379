/*
 * Declares the callbacks that a SmartRefreshLayout header or footer implements: setup with
 * heights, drag progress as an offset and percent, transitions between two RefreshStatus values,
 * and a finish hook that returns an int. Implementers also accept color values and report whether
 * they are enabled.
 */
package app.refresh;

import app.core.DispatchHolder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import state.RefreshStatus;

public interface RefreshStateListener {

    void onHeaderInitialized(DispatchHolder dispatcher, int height, int extendHeight);

    void onHeaderShown(SmartRefreshLayout refresh, int height, int extendHeight);

    void onHeaderMovingOffset(boolean render, float percent, int offset, int height, int maxDragHeight);

    int onFinishDelay(SmartRefreshLayout refresh, boolean success);

    void onFooterStateReset(SmartRefreshLayout refresh, int height, int extendHeight);

    void onFooterPulling(int offset, float percent, int height);

    void onStateChanged(SmartRefreshLayout refresh, RefreshStatus oldState, RefreshStatus newState);

    void setPrimaryColors(int... colors);

    boolean isEnabled();
}
