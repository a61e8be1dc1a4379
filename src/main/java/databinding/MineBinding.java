/*
 * Holds the mine tab's views as final fields, set once by the constructor and never reassigned.
 * The second block adds aliases so callbacks can reach the points, user name, user id, department
 * and avatar views by other names. Every alias is the same object as its source. The department
 * text, the name text and the id text each have two aliases, so three names reach each of those
 * views.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldemex.android.widget.CircleImageView;

/**
 * Views of fragment_mine, built by hand in MineFragment.createView. The callbacks read some views
 * under a second name (the block at the end); those fields hold the same views.
 */
public final class MineBinding {
    public final RelativeLayout root;
    public final LinearLayout layoutApp, layoutFxKk, layoutXcx, layoutYgFx;
    public final LinearLayout mineAppAbout, mineAppAddress, mineAppComplaints, mineAppCourseData;
    public final LinearLayout mineAppPointsMall, mineAppQualification, mineAppSettings, mineAppWallet;
    public final CircleImageView mineAvatar;
    public final ImageView mineCopyId;
    public final LinearLayout mineLogoutExit, minePointsCard;
    public final TextView minePointsText;
    public final LinearLayout mineRefresh;
    public final TextView mineRoleTag, mineUserId, mineUserName;
    public final LinearLayout mineWorkbench;
    public final TextView textBm;

    /**
     * pointsText is minePointsText; nickNameText and nameText are mineUserName; userIdText and
     * idText are mineUserId; deptNameText and deptText are textBm.
     */
    public final TextView pointsText, nickNameText, nameText, userIdText, idText, deptNameText, deptText;
    /**
     * The same CircleImageView as mineAvatar.
     */
    public final CircleImageView avatarImage;

    /**
     * Takes the 24 views in field order. Many neighbouring parameters share a type (LinearLayout,
     * TextView), so a wrong order still compiles and wires a click or a text to the wrong view.
     */
    public MineBinding(RelativeLayout root, LinearLayout layoutApp, LinearLayout layoutFxKk,
                       LinearLayout layoutXcx, LinearLayout layoutYgFx, LinearLayout mineAppAbout,
                       LinearLayout mineAppAddress, LinearLayout mineAppComplaints,
                       LinearLayout mineAppCourseData, LinearLayout mineAppPointsMall,
                       LinearLayout mineAppQualification, LinearLayout mineAppSettings,
                       LinearLayout mineAppWallet, CircleImageView mineAvatar, ImageView mineCopyId,
                       LinearLayout mineLogoutExit, LinearLayout minePointsCard,
                       TextView minePointsText, LinearLayout mineRefresh, TextView mineRoleTag,
                       TextView mineUserId, TextView mineUserName, LinearLayout mineWorkbench,
                       TextView textBm) {
        this.root = root;
        this.layoutApp = layoutApp;
        this.layoutFxKk = layoutFxKk;
        this.layoutXcx = layoutXcx;
        this.layoutYgFx = layoutYgFx;
        this.mineAppAbout = mineAppAbout;
        this.mineAppAddress = mineAppAddress;
        this.mineAppComplaints = mineAppComplaints;
        this.mineAppCourseData = mineAppCourseData;
        this.mineAppPointsMall = mineAppPointsMall;
        this.mineAppQualification = mineAppQualification;
        this.mineAppSettings = mineAppSettings;
        this.mineAppWallet = mineAppWallet;
        this.mineAvatar = mineAvatar;
        this.mineCopyId = mineCopyId;
        this.mineLogoutExit = mineLogoutExit;
        this.minePointsCard = minePointsCard;
        this.minePointsText = minePointsText;
        this.mineRefresh = mineRefresh;
        this.mineRoleTag = mineRoleTag;
        this.mineUserId = mineUserId;
        this.mineUserName = mineUserName;
        this.mineWorkbench = mineWorkbench;
        this.textBm = textBm;
        // Aliases are filled from the same parameters as their sources, so callers cannot pass
        // them separately and they can never diverge.
        this.pointsText = minePointsText;
        this.nickNameText = this.nameText = mineUserName;
        this.userIdText = this.idText = mineUserId;
        this.deptNameText = this.deptText = textBm;
        this.avatarImage = mineAvatar;
    }
}
