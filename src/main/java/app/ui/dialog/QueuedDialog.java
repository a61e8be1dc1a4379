/*
 * Keeps a static list of pending dialogs that shows at most one of them at a time. enqueue appends
 * an entry and calls showNext. showNext drops entries whose activity is gone, returns if any entry
 * is marked shown, and otherwise builds a QueueDialogFragment for the head entry. When that
 * fragment is dismissed, it clears the entry's flags, removes it from the list and calls showNext
 * again, which chains the dialogs one after another.
 */
package app.ui.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.soldemex.android.R;

import compat.CompatActivity;

import app.session.ModeHolder;
import shape.ShapeBuilder;
import ui.dialog.SelectDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 对话框队列：同一时间只显示队列中的一个对话框。
 */
public abstract class QueuedDialog {
    public boolean dismissed;   // 是否已关闭
    /**
     * QueueDialogFragment promotes this from 0 to 1 when it binds.
     */
    public int state;
    public boolean shown;        // 是否正在显示
    public int style;
    public int layoutId;

    /**
     * The fragment currently displaying this entry.
     */
    public QueueDialogFragment dialog;
    public WeakReference<CompatActivity> activityRef;

    /**
     * Static and shared across activities; entries stay referenced until they are removed.
     */
    public static final ArrayList<QueuedDialog> pendingQueue = new ArrayList<>();  // 等待显示的对话框队列
    public static WeakReference<CompatActivity> lastActivityRef;        // 最近一次使用的 Activity，原 Activity 已销毁时改用它

    public ModeHolder entryHolder;     // 关闭时用于取回对应的队列对话框

    public SelectDialog config;                       // 对话框配置
    public int cancelMode;             // 取消方式：为 0 时置为 3，3 表示可取消
    public int priority;
    public int animStyle;              // 动画样式：3 时使用 iOS 动画

    /**
     * 显示下一个队列中对话框
     */
    public static void showNext() {
        // 复制一份队列再遍历，遍历中会从原队列移除元素
        ArrayList<QueuedDialog> queueDialogsFix = new ArrayList<>();
        queueDialogsFix.addAll(pendingQueue);

        // 移除所在 Activity 已销毁（或已被回收）的 dialog
        for (QueuedDialog dialog : queueDialogsFix) {
            // An entry whose activity has been garbage-collected or destroyed is dropped without
            // being shown.
            if (dialog.activityRef.get() == null || dialog.activityRef.get().isDestroyed()) {
                pendingQueue.remove(dialog);
            }
        }

        // 任何情况下只会显示一个
        for (QueuedDialog showing : pendingQueue) {
            // shown is set below and cleared only in QueueDialogFragment.onDismiss, so one visible
            // entry blocks all the others.
            if (showing.shown) {
                // 队列中已有一个对话框已在显示
                return;
            }
        }

        // 只显示队首的对话框
        Iterator<QueuedDialog> iterator = pendingQueue.iterator();
        if (iterator.hasNext()) {
            QueuedDialog dialog = iterator.next();

            // Set before the fragment exists, so later showNext calls return early until onDismiss
            // clears it.
            dialog.shown = true;

            if (dialog.activityRef.get().isDestroyed()) {
                if (lastActivityRef.get() == null) return;
                dialog.activityRef = new WeakReference<>(lastActivityRef.get());
            }

            FragmentManager supportFragmentManager = dialog.activityRef.get().getSupportFragmentManager();

            // 初始化对话框碎片
            QueueDialogFragment thisDialog = new QueueDialogFragment();
            SelectDialog config = dialog.config;
            thisDialog.layoutId = dialog.layoutId;
            // The fragment is keyed by the config object; attachToQueued matches any entry whose
            // toString() equals config.toString().
            thisDialog.queuedDialog = config;
            thisDialog.parentId = config.toString();
            // 给予引用
            dialog.dialog = thisDialog;
            // 执行显示
            thisDialog.setStyle(DialogFragment.STYLE_NORMAL, dialog.style);
            thisDialog.show(supportFragmentManager, "queueDialog");
            thisDialog.builder = new ShapeBuilder();

            if (dialog.animStyle == 3) {
                thisDialog.animStyle = R.style.iOSDialogAnimStyle;
            }

            // A default of 0 becomes 3 and is stored on the entry. Only 3 makes the dialog
            // cancelable; for example, 2 does not.
            if (dialog.cancelMode == 0) {
                dialog.cancelMode = 3;
            }
            boolean b;
            if (dialog.cancelMode == 3) {
                b = true;
            } else {
                b = false;
            }
            thisDialog.setCancelable(b);

        }
    }

    // 对话框入队，并在没有对话框显示时显示下一个
    public final void enqueue(int style) {
        // Reset so that a re-enqueued entry is not closed straight away by onResume.
        dismissed = false;
        this.style = style;

        // QueueDialogFragment.onDismiss reads entryHolder.value back as the entry to mark
        // dismissed and un-shown.
        entryHolder = new ModeHolder(20, this);

        // Appended at the tail; showNext only ever shows the head.
        pendingQueue.add(this);

        // If another entry is shown, this returns at once and the new entry waits for that entry's
        // onDismiss.
        showNext();
    }
}
