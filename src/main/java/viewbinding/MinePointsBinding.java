/*
 * Holds five views in constructor order plus a kind number. The constructor copies the five views
 * into named fields chosen by kind. Only the fields of the given kind are set and all others stay
 * null; kind 5, or any kind without a case, sets none of them. The mapping is by position, so a
 * change in a page's view order must be matched by its caller's argument order.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 多个页面共用的五视图绑定：first 到 fifth 按构造参数顺序保存，kind 标明页面，
 * 并按页面给出各自的字段名（4 绑定手机，5 员工登录，6 我的积分，7 网页）。
 */
public final class MinePointsBinding {
    public final LinearLayout root;
    public final View first, second, third, fourth, fifth;
    public final int kind;

    // 4 绑定手机
    public View codeEdit, phoneEdit, countdownText;
    // 6 我的积分
    public View pointsBack, pointsTopBar, rvPointsRecords, smartRefresh, refreshLayout, tvPointsValue, totalPointsText;
    // 7 网页
    public View ivBack, layoutTop, progressBar, tvTitle, titleView, webView;

    public MinePointsBinding(LinearLayout root, View first, View second, View third, View fourth, View fifth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
        switch (kind) {
            case 4:
                codeEdit = first;
                phoneEdit = second;
                // Kind 4 names only first, second and fifth; third and fourth get no named field.
                countdownText = fifth;
                break;
            case 6:
                pointsBack = first;
                pointsTopBar = second;
                rvPointsRecords = third;
                smartRefresh = refreshLayout = fourth;
                tvPointsValue = totalPointsText = fifth;
                break;
            case 7:
                ivBack = first;
                layoutTop = second;
                progressBar = third;
                tvTitle = titleView = fourth;
                webView = fifth;
                break;
            default:
                break;
        }
    }
}
