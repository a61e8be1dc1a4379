/*
 * Holds the settings screen's views as final fields, each set once in the constructor. The three
 * second names point at the very same view objects as their first names. Callers read the fields
 * directly, and nothing here looks views up.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Views of activity_set, built by hand in SetActivity.bindContentView; includeTitle is the
 * include_title binding. The callbacks read three views under a second name (avatarImage,
 * nicknameText, phoneText).
 */
public final class ActivitySetBinding {
    public final LinearLayout root;
    public final View imageAvatar, layoutAvatar, layoutNickName, layoutPhone;
    /**
     * Typed Object, so callers must cast it to the title binding before use.
     */
    public final Object includeTitle;
    public final View textAbout, textNickname, textPhone, textYhXy, textZx, tvSecurity;
    /**
     * Aliases of imageAvatar, textNickname and textPhone: a change made through either name shows
     * on the same view.
     */
    public final View avatarImage, nicknameText, phoneText;
    /**
     * Stored as given; nothing in this class reads it.
     */
    public final int kind;

    public ActivitySetBinding(LinearLayout root, View imageAvatar, Object includeTitle,
                              View layoutAvatar, View layoutNickName, View layoutPhone,
                              View textAbout, View textNickname, View textPhone, View textYhXy,
                              View textZx, View tvSecurity, int kind) {
        this.root = root;
        // The chained assignment gives both names one reference, so they can never drift apart.
        this.imageAvatar = this.avatarImage = imageAvatar;
        this.includeTitle = includeTitle;
        this.layoutAvatar = layoutAvatar;
        this.layoutNickName = layoutNickName;
        this.layoutPhone = layoutPhone;
        this.textAbout = textAbout;
        this.textNickname = this.nicknameText = textNickname;
        this.textPhone = this.phoneText = textPhone;
        this.textYhXy = textYhXy;
        this.textZx = textZx;
        this.tvSecurity = tvSecurity;
        this.kind = kind;
    }
}
