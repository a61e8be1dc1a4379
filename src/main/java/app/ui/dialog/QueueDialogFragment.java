/*
 * Shown by QueuedDialog.showNext for the head of the queue. It finds its queue entry by comparing
 * parentId with each entry's toString(), then fills that entry, cast to SelectDialog, with views
 * from the inflated layout, or with the created alert dialog. layoutId and parentId go through the
 * saved-state bundle, so after recreation the match can be found again. On dismiss it marks the
 * entry dismissed and not shown, removes it from the static queue and calls QueuedDialog.showNext
 * for the next one.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soldemex.android.R;

import alert.AlertBuilder;

import compat.CompatActivity;
import compat.CompatAlertDialog;
import compat.DialogParams;

import shape.ShapeBuilder;

import app.permission.DialogClickAction;
import ui.dialog.SelectDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 对话框队列使用的 DialogFragment，负责加载布局并绑定到队列中的对话框。
 */
public class QueueDialogFragment extends DialogFragment {
    /**
     * Set by showNext to config.toString() and saved across recreation; it is the only key used to
     * find the queue entry again.
     */
    public String parentId;

    /**
     * Null after recreation until attachToQueued or bindQueuedDialog finds the matching entry.
     */
    public QueuedDialog queuedDialog;

    /**
     * Only checked for null; showNext assigns it after show() has committed the transaction.
     */
    public ShapeBuilder builder;
    public View contentView;
    /**
     * -1 selects the AlertBuilder path in both onCreateDialog and onCreateView; any other value is
     * inflated as the content layout.
     */
    public int layoutId;
    /**
     * Holds the theme argument captured by setStyle; it is handed to AlertBuilder.
     */
    public int style;
    /**
     * Window animation resource; it is applied only when nonzero.
     */
    public int animStyle;

    // 在队列中查找与 parentId 对应的对话框并绑定，同时更新所有对话框的 Activity 引用
    public final boolean attachToQueued() {
        // 复制一份队列再遍历
        ArrayList<QueuedDialog> queueDialogsFix = new ArrayList<>();
        queueDialogsFix.addAll(QueuedDialog.pendingQueue);

        // Kept as the fallback activity for showNext. This assumes the fragment is hosted by a
        // CompatActivity.
        QueuedDialog.lastActivityRef = new WeakReference<>((CompatActivity) getContext());

        boolean found = false;
        for (QueuedDialog dialog : queueDialogsFix) {
            // Every entry's activityRef is refreshed, not just the match, so that after recreation
            // showNext's destroyed-activity pruning sees the live activity.
            dialog.activityRef = new WeakReference<>((CompatActivity) getContext());
            // The loop does not stop at a match, so if several entries share a toString(), the
            // last one wins.
            if (dialog.toString().equals(parentId)) {
                queuedDialog = dialog;
                dialog.dialog = this;
                getDialog();
                found = true;
            }
        }
        // False tells onDismiss and onResume to fall back to plain fragment behaviour.
        return found;
    }

    public final void bindQueuedDialog(View v) {
        // 复制一份队列再遍历
        ArrayList<QueuedDialog> queueDialogsFix = new ArrayList<>();
        queueDialogsFix.addAll(QueuedDialog.pendingQueue);

        QueuedDialog.lastActivityRef = new WeakReference<>((CompatActivity) getContext());

        for (QueuedDialog queuedDialog2 : queueDialogsFix) {
            queuedDialog2.activityRef = new WeakReference<>((CompatActivity) getContext());
            if (queuedDialog2.toString().equals(parentId)) {
                queuedDialog = queuedDialog2;
                queuedDialog2.dialog = this;
                getDialog();
            } else {
                continue;
            }
            // The matched entry must be a SelectDialog for this cast to succeed.
            SelectDialog selectDialog = (SelectDialog) queuedDialog;
            // Clears any child views a previous binding left in the button container.
            if (selectDialog.buttonLayout != null) {
                selectDialog.buttonLayout.removeAllViews();
            }
            // 填入内容
            if (selectDialog.animStyle == 1) {
                selectDialog.alertDialog = (CompatAlertDialog) selectDialog.dialog.getDialog();
            } else {
                if (v != null) {
                    selectDialog.customView = v;
                    selectDialog.dialogRoot = v.findViewById(R.id.bkg);
                    selectDialog.titleView = v.findViewById(R.id.txt_dialog_title);
                    selectDialog.messageView = v.findViewById(R.id.txt_dialog_tip);
                    selectDialog.buttonLayout = v.findViewById(R.id.box_custom);
                    selectDialog.inputBox = v.findViewById(R.id.txt_input);
                    selectDialog.topDivider = v.findViewById(R.id.split_horizontal);
                    selectDialog.buttonBar = v.findViewById(R.id.box_button);
                    selectDialog.cancelButton = v.findViewById(R.id.btn_selectNegative);
                    selectDialog.divider1 = v.findViewById(R.id.split_vertical1);
                    selectDialog.centerButton = v.findViewById(R.id.btn_selectOther);
                    selectDialog.divider2 = v.findViewById(R.id.split_vertical2);
                    selectDialog.confirmButton = v.findViewById(R.id.btn_selectPositive);
                }
            }
            // Runs even when no views were found, for example when v is null.
            selectDialog.refreshViews();

            // Only default zero values are promoted to 1; nonzero values are kept.
            if (queuedDialog.state == 0) {
                queuedDialog.state = 1;
            }
            if (queuedDialog.animStyle == 0) {
                queuedDialog.animStyle = 1;
            }
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // With no Dialog, showsDialog is turned off before super so the superclass handles this as
        // a plain fragment.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Restored before super.onCreate so that later lookups after recreation can find the queue
        // entry by parentId.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("layoutId");
            parentId = savedInstanceState.getString("parentId");
        }
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds an alert with an empty title, message and button text, and sets a
        // DialogClickAction(3, this) as the button listener.
        if (layoutId == -1) {
            AlertBuilder alertBuilder = new AlertBuilder(getActivity(), style);
            DialogParams params = (DialogParams) alertBuilder.params;
            params.message = "";
            params.title = "";
            DialogClickAction clickAction = new DialogClickAction(3, this);
            params.buttonText = "";
            params.buttonListener = clickAction;
            return alertBuilder.create();
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds with a null view, so only the alert-dialog branch or refreshViews can apply, and
        // returns the superclass's view.
        if (layoutId == -1) {
            if (builder != null) {
                getDialog();
            }
            bindQueuedDialog(null);
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // showNext sets animStyle after show(); because the commit runs later, the value is
        // usually in place by now.
        if (animStyle != 0) getDialog().getWindow().setWindowAnimations(animStyle);
        // Inflated with no parent, so the root's layout params are not applied.
        contentView = inflater.inflate(layoutId, null);

        if (builder != null) {
            getDialog();
        }

        bindQueuedDialog(contentView);

        return contentView;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // 判断 dialog 是否由队列提出的请求唤起，否则只做父类的关闭处理
        if (queuedDialog == null) if (!attachToQueued()) {
            super.onDismiss(dialog);
            return;
        }

        // 唤起后续对话框
        if (queuedDialog.entryHolder != null) {
            QueuedDialog target = (QueuedDialog) queuedDialog.entryHolder.value;
            target.dismissed = true;
            target.shown = false;

            QueuedDialog.pendingQueue.remove(target.config);

            // Must follow the flag reset and the removal; otherwise showNext would return early at
            // its "already shown" check.
            QueuedDialog.showNext();
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 判断 dialog 是否由队列提出的请求唤起，否则跳出
        if (queuedDialog == null) if (!attachToQueued()) return;

        // An entry dismissed while this fragment was away (for example, while it was being
        // recreated) is closed on resume. Any exception is swallowed.
        if (queuedDialog.dismissed) {
            try {
                super.dismissAllowingStateLoss();
            } catch (Exception ignored) {}
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("layoutId", layoutId);
        outState.putString("parentId", parentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void setStyle(int style, int theme) {
        // The theme, not the style, is kept; it is later passed to AlertBuilder.
        this.style = theme;
        super.setStyle(style, theme);
    }

    @Override
    public final void dismiss() {
        try {
            // Allowing state loss avoids the exception that dismissing after onSaveInstanceState
            // would throw.
            super.dismissAllowingStateLoss();
        } catch (Exception ignored) {}
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // The commit runs asynchronously, so fields set right after show() still reach
            // onCreateDialog and onCreateView.
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
