/*
 * Tracks live activities in a process-wide stack and the one counted as current, and hides that
 * activity's soft keyboard. Activities add and remove themselves as they are created and
 * destroyed; removing the current one makes the top of the stack current.
 */
package manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Stack;

/**
 * Activity 栈：BaseActivity 在创建/销毁时登记，记录当前页面，并可收起当前页面的软键盘。
 */
public final class ActivityStack {
    private static ActivityStack instance;

    public final Stack<Activity> activities = new Stack<>();
    public Activity currentActivity;

    /**
     * Lazily created; synchronized so two threads cannot make two stacks.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding does not change currentActivity.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            // When the current page goes, the most recently added remaining activity takes over,
            // or null when none is left.
            currentActivity = activities.isEmpty() ? null : activities.peek();
        }
    }

    /** Hides the soft keyboard of the current activity, if one has focus. */
    public void hide() {
        Activity activity = currentActivity;
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // The keyboard belongs to the focused view's window, so with nothing focused there is no
        // token to hide.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
