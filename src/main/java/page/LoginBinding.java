/*
 * Holds the login screen's views, each null until createContentView assigns it.
 */
package page;

import android.view.View;
import android.widget.LinearLayout;

/**
 * activity_login 的视图绑定，由 LoginActivity.createContentView 逐个赋值。
 */
public final class LoginBinding {
    public LinearLayout root;
    public View backButton;
    public View phoneButton;
    public View wechatButton;
    public View switchEmployee;
}
