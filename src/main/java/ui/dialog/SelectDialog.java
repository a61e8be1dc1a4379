/*
 * Builds and styles a confirm/cancel dialog on top of QueuedDialog. createDialog fills in default
 * texts, normalises state and animStyle, and picks a layout. createLoginPrompt adds the login
 * texts and enqueues the dialog with a theme chosen by style and state. refreshViews copies title,
 * message and button texts into the views or the alertDialog that exist, and colours them for the
 * current style and state. Layout buttons click through DialogClickListener. alertDialog buttons
 * go through DialogShowListener, then DialogActionListener. In both paths, action 0 launches
 * LoginActivity when user is set.
 */
package ui.dialog;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldemex.android.R;

import app.session.ModeHolder;
import app.ui.dialog.QueuedDialog;

import g.AlertController;
import g.AlertDialog;
import g.AppCompatActivity;

import java.lang.ref.WeakReference;

import text.TextFormatter;

public final class SelectDialog extends QueuedDialog {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Views from the inflated layout. refreshViews null-checks titleView, messageView, the three
     * buttons and buttonBar for its shared updates, but its style branches use the views they
     * touch directly.
     */
    public RelativeLayout dialogRoot;

    public RelativeLayout buttonLayout;
    public TextView messageView;

    public TextView confirmButton;
    public TextView cancelButton;
    public TextView centerButton;

    public TextView titleView;
    public EditText inputBox;
    public ImageView topDivider;
    public ImageView divider1;
    public ImageView divider2;
    public LinearLayout buttonBar;
    /**
     * Used only by style branch 0 of refreshViews; DialogShowListener and DialogActionListener
     * reach it through this field.
     */
    public AlertDialog alertDialog;
    public String confirmText;
    /**
     * A null, blank, "null" or "(null)" value hides the layout cancel button, but the alertDialog
     * path skips its second button only when this is null.
     */
    public String cancelText;
    /**
     * When set, confirm casts its value to Activity and launches LoginActivity from it.
     */
    public ModeHolder user;
    public String title;
    public String message;
    public View customView;

    /**
     * Call this after the views or alertDialog have been assigned, and again after changing the
     * texts. Every call sets new click and show listeners. A null title or message hides that
     * view.
     */
    public final void refreshViews() {
        if (this.titleView != null) {
            if (this.title == null) {
                this.titleView.setVisibility(View.GONE);
            } else {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(this.title);
            }
        }

        if (this.messageView != null) {
            if (this.message == null) {
                this.messageView.setVisibility(View.GONE);
            } else {
                this.messageView.setVisibility(View.VISIBLE);
                this.messageView.setText(this.message);
            }
        }

        // Style-specific setup runs only when customView or alertDialog is non-null. Branch 0
        // works on alertDialog; branches 1 and 2 work on the layout views and expect them to
        // exist.
        if (this.customView != null || this.alertDialog != null) {
            // The branch is chosen by TextFormatter.ordinal(animStyle), not by animStyle itself.
            // createDialog chooses the layout with the same ordinal, so the two switches must stay
            // in step.
            switch (TextFormatter.ordinal(this.animStyle)) {
                case 0:
                    this.alertDialog.setTitle(this.title);
                    AlertDialog alertDialog = this.alertDialog;
                    String message = this.message;
                    AlertController controller = alertDialog.f;
                    // The message is stored on the controller, and is also written into its
                    // TextView t when that view is non-null.
                    controller.e = message;
                    TextView textView = controller.t;
                    if (textView != null) {
                        textView.setText(message);
                    }

                    String confirmText = this.confirmText;
                    DialogButtonListener listener1 = new DialogButtonListener(0);
                    // These are DialogButtonListener instances. DialogShowListener later attaches
                    // DialogActionListener to the views for the same -1 and -2 values once the
                    // dialog is shown.
                    alertDialog.f.b(-1, confirmText, listener1);

                    if (this.cancelText != null) {
                        listener1 = new DialogButtonListener(1);
                        alertDialog.f.b(-2, this.cancelText, listener1);
                    }

                    this.alertDialog.setOnShowListener(new DialogShowListener(this));
                    break;
                case 1:
                    // State 2 gets dark colours. Any other state gets a white root and black text.
                    if (this.state == 2) {
                        this.dialogRoot.setBackgroundResource(R.color.dialogBkgDark);
                        this.buttonBar.setBackgroundColor(Color.TRANSPARENT);
                        this.cancelButton.setBackgroundResource(R.drawable.button_selectdialog_kongzue_gray_dark);
                        this.centerButton.setBackgroundResource(R.drawable.button_selectdialog_kongzue_gray_dark);
                        this.confirmButton.setBackgroundResource(R.drawable.button_selectdialog_kongzue_blue_dark);
                        this.cancelButton.setTextColor(Color.rgb(255, 255, 255));
                        this.confirmButton.setTextColor(Color.rgb(255, 255, 255));
                        this.centerButton.setTextColor(Color.rgb(255, 255, 255));
                        this.titleView.setTextColor(Color.WHITE);
                        this.messageView.setTextColor(Color.WHITE);
                    } else {
                        this.dialogRoot.setBackgroundResource(R.color.white);
                        this.titleView.setTextColor(Color.BLACK);
                        this.messageView.setTextColor(Color.BLACK);
                    }

                    // Both layout branches hide buttonLayout; the confirm, cancel and center
                    // buttons are configured after the switch.
                    this.buttonLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    int bkgColor;
                    int backgroundRes;
                    // Here every state except 1 gets dark colours, whereas branch 1 goes dark only
                    // for state 2.
                    if (this.state != 1) {
                        // Dark means a near-black background at alpha 220 of 255, white text, and
                        // dark dividers, input box and buttons. Light only picks a translucent
                        // light colour and drawable, and leaves text colours as the layout has
                        // them.
                        bkgColor = Color.argb(220, 22, 22, 22);
                        this.titleView.setTextColor(Color.WHITE);
                        this.messageView.setTextColor(Color.WHITE);
                        // activityRef.get() is dereferenced directly, so the activity it refers to
                        // must still exist when this runs.
                        this.topDivider.setBackgroundColor(((AppCompatActivity) this.activityRef.get()).getResources().getColor(R.color.dialogSplitIOSDark));
                        this.divider1.setBackgroundColor(((AppCompatActivity) this.activityRef.get()).getResources().getColor(R.color.dialogSplitIOSDark));
                        this.divider2.setBackgroundColor(((AppCompatActivity) this.activityRef.get()).getResources().getColor(R.color.dialogSplitIOSDark));
                        this.inputBox.setBackgroundResource(R.drawable.editbox_dialog_bkg_ios_dark);
                        this.confirmButton.setBackgroundResource(R.drawable.button_dialog_ios_right_dark);
                        this.centerButton.setBackgroundResource(R.drawable.button_menu_ios_center_dark);
                        this.cancelButton.setBackgroundResource(R.drawable.button_dialog_ios_left_dark);
                        backgroundRes = R.drawable.rect_selectdialog_ios_bkg_dark;
                    } else {
                        bkgColor = Color.argb(210, 244, 245, 246);
                        backgroundRes = R.drawable.rect_selectdialog_ios_bkg_light;
                    }

                    // priority is used as a background resource id. -1, the createDialog default,
                    // means the style's own drawable chosen above is used.
                    if (this.priority != -1) {
                        this.dialogRoot.setBackgroundResource(this.priority);
                    } else {
                        this.dialogRoot.setBackgroundResource(backgroundRes);
                    }

                    this.buttonLayout.setVisibility(View.GONE);
            }
        }

        // Buttons get new DialogClickListener objects on every refresh: 0 for confirm, 1 for
        // cancel, 2 for center. The center button's text is not set here.
        if (this.confirmButton != null) {
            this.confirmButton.setText(this.confirmText);
            this.confirmButton.setOnClickListener(new DialogClickListener(this, 0));
        }

        if (this.cancelButton != null) {
            boolean hide;
            String cancel = this.cancelText;
            // Example: a cancelText of "  " trims to empty, and the literal strings "null" and
            // "(null)" count as missing. In all three cases the cancel button is hidden.
            if (cancel != null && !cancel.trim().isEmpty() && !cancel.equals("null") && !cancel.equals("(null)")) {
                hide = false;
            } else {
                hide = true;
            }

            if (hide) {
                this.cancelButton.setVisibility(View.GONE);
                // When animStyle is 3 and there is no cancel button, divider2 is hidden and
                // confirm gets the single bottom-button drawable: light for state 1, dark
                // otherwise.
                if (this.animStyle == 3) {
                    this.divider2.setVisibility(View.GONE);
                    if (this.state == 1) {
                        this.confirmButton.setBackgroundResource(R.drawable.button_dialog_ios_bottom_light);
                    } else {
                        this.confirmButton.setBackgroundResource(R.drawable.button_dialog_ios_bottom_dark);
                    }
                }
            } else {
                this.cancelButton.setText(this.cancelText);
                this.cancelButton.setOnClickListener(new DialogClickListener(this, 1));
            }
        }

        if (this.centerButton != null) {
            this.centerButton.setOnClickListener(new DialogClickListener(this, 2));
        }

        if (this.buttonBar != null) {
            this.buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        }

        return;
    }

    /**
     * Synchronized on SelectDialog.class. Returns a dialog with a default title, message and
     * confirm text and no cancel text. Nothing is enqueued; createLoginPrompt does that.
     */
    public static synchronized SelectDialog createDialog(AppCompatActivity activity) {
        SelectDialog dialog = new SelectDialog();
        new Handler(Looper.getMainLooper());
        // -1 tells refreshViews to use the style's own background drawable instead of a resource
        // id stored here.
        dialog.priority = -1;
        dialog.dismissed = false;
        // Zero counts as unset: state 0 becomes 1 (the light variant in refreshViews), and
        // animStyle 0 becomes 1 before the layout is chosen.
        if (dialog.state == 0) {
            dialog.state = 1;
        }

        if (dialog.animStyle == 0) {
            dialog.animStyle = 1;
        }

        dialog.title = "提示";
        dialog.message = "提示信息";
        dialog.confirmText = "确定";
        dialog.activityRef = new WeakReference<>(activity);
        // Ordinal 0 sets layoutId -1, 1 sets dialog_select and 2 sets dialog_select_ios. config
        // always points back at the dialog itself.
        switch (TextFormatter.ordinal(dialog.animStyle)) {
            case 0:
                dialog.config = dialog;
                dialog.layoutId = -1;
                break;
            case 1:
                dialog.config = dialog;
                dialog.layoutId = R.layout.dialog_select;
                break;
            case 2:
                dialog.config = dialog;
                dialog.layoutId = R.layout.dialog_select_ios;
        }

        return dialog;
    }

    public static SelectDialog createLoginPrompt(AppCompatActivity activity) {
        // This takes the AbstractDialog class lock, and createDialog then takes the SelectDialog
        // class lock inside it. Code that needs both locks should take them in this order.
        synchronized (AbstractDialog.class) {
            SelectDialog selectDialog = createDialog(activity);
            selectDialog.title = "温馨提示";
            selectDialog.confirmText = "确定";
            selectDialog.message = "您还没有登录，是否去登录?";
            selectDialog.cancelText = "取消";
            // Theme choice: animStyle 3 gets BaseDialog, and animStyle 1 gets the light shadow
            // theme for state 1 or the dark one otherwise. Any other value gets the light shadow
            // theme.
            if (selectDialog.animStyle == 3) {
                selectDialog.enqueue(R.style.BaseDialog);
            } else if (selectDialog.animStyle == 1) {
                if (selectDialog.state == 1) {
                    selectDialog.enqueue(R.style.LightDialogWithShadow);
                } else {
                    selectDialog.enqueue(R.style.DarkDialogWithShadow);
                }
            } else {
                selectDialog.enqueue(R.style.LightDialogWithShadow);
            }
            return selectDialog;
        }
    }
}
