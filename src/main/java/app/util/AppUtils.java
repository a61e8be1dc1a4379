/*
 * Static helpers shared across the app. They include string builders that join prefixes, values
 * and suffixes, and logging wrappers that append a throwable or its message before passing the
 * text on. Others map view visibility to small integer state codes, label those codes, and apply
 * such a state to a view. The class is abstract and holds only static members.
 */
package app.util;

import app.concurrent.ExecutorShutdown;
import app.core.EventTracker;

import android.content.ContentProviderClient;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.commons.a.eb;
import cn.jpush.android.helper.Logger;

import java.util.concurrent.ExecutorService;

import text.TextFormatter;

public abstract class AppUtils {

    /**
     * The throwable is appended through its toString, so its class name comes along with its
     * message; str is passed first to Logger.d, followed by s and e joined.
     */
    public static void logDebugThrowable(String s, Throwable e, String str) {
        Logger.d(str, new StringBuilder(s).append(e).toString());
    }

    /**
     * Appends e.getMessage() to the caller's builder, changing it; a null message adds the text
     * "null".
     */
    public static void logDebugMessage(Throwable e, StringBuilder sb, String str) {
        sb.append(e.getMessage());
        eb.d(str, sb.toString());
    }

    public static void logWarnThrowable(String s, Throwable e, String str) {
        Logger.w(str, new StringBuilder(s).append(e).toString());
    }

    public static void logWarnMessage(Throwable e, StringBuilder sb, String str) {
        sb.append(e.getMessage());
        Logger.ww(str, sb.toString());
    }

    /**
     * Labels state codes 1 to 3; any other code yields the string "null", not a null reference.
     */
    public static String describeOperationState(int state) {
        switch (state) {
            case 1:
                return "NONE";
            case 2:
                return "ADDING";
            case 3:
                return "REMOVING";
            default:
                return "null";
        }
    }

    /**
     * Labels the codes produced by visibilityToState and resolveViewState, plus 1 for a removed
     * view.
     */
    public static String describeVisibilityState(int state) {
        switch (state) {
            case 1:
                return "REMOVED";
            case 2:
                return "VISIBLE";
            case 3:
                return "GONE";
            case 4:
                return "INVISIBLE";
            default:
                return "null";
        }
    }

    /**
     * The code from TextFormatter.ordinal picks the action: 0 detaches the view from its parent if
     * it has one, and 1 to 3 set VISIBLE, GONE and INVISIBLE. Any other value does nothing. Each
     * step logs at verbose level only when FragmentManager logging is enabled.
     */
    public static final void applyVisibility(View view, int visibility) {
        switch (TextFormatter.ordinal(visibility)) {
            case 0:
                ViewGroup container = (ViewGroup) view.getParent();
                if (container != null) {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + container);
                    }
                    container.removeView(view);
                    break;
                }
                break;
            case 1:
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                break;
            case 3:
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * VISIBLE, GONE and INVISIBLE map to 2, 3 and 4, matching the labels in
     * describeVisibilityState; for any other value the call in the default branch runs first, and
     * if it returns, 0 comes back.
     */
    public static int visibilityToState(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return 2;
            case View.INVISIBLE:
                return 4;
            case View.GONE:
                return 3;
            default:
                com.google.gson.a_2.f(cn.jpush.android.ac.f_2.f(visibility, "Unknown visibility "));
                return 0;
        }
    }

    public static int resolveViewState(View view) {
        // A visible but fully transparent view counts as invisible: alpha 0 with VISIBLE gives 4
        // rather than 2.
        if (view.getAlpha() == 0.0F && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        return visibilityToState(view.getVisibility());
    }

    /**
     * The prefix y comes first: appendLong(7, "0") gives "07".
     */
    public static String appendLong(long x, String y) {
        return new StringBuilder(y).append(x).toString();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static String appendObject(Object obj, String y) {
        return new StringBuilder(y).append(obj).toString();
    }

    /**
     * Drops b characters from the start and a from the end: trimString("abcdef", 1, 2) gives
     * "cde"; it throws StringIndexOutOfBoundsException when b exceeds the length minus a.
     */
    public static String trimString(String k, int a, int b) {
        return k.substring(b, k.length() - a);
    }

    public static String appendFragment(String k, Fragment fragment, String r) {
        return new StringBuilder(k).append(fragment).append(r).toString();
    }

    public static String appendClassName(String k, Class clazz) {
        return new StringBuilder(k).append(clazz).toString();
    }

    public static String concatStrings(String k, String r) {
        return new StringBuilder(k).append(r).toString();
    }

    public static String concatThree(String k, String r, String w) {
        return new StringBuilder(k).append(r).append(w).toString();
    }

    public static String appendLongAndString(StringBuilder sb, long x, String y) {
        sb.append(x);
        sb.append(y);
        return sb.toString();
    }

    public static String appendThrowableMessage(Throwable e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    /**
     * Alternates text and numbers as k a r b w, e.g. buildIntPair(3, 4, "[", ",", "]") yields
     * "[3,4]"; the builder is returned so callers can keep appending.
     */
    public static StringBuilder buildIntPair(int a, int b, String k, String r, String w) {
        return new StringBuilder(k).append(a).append(r).append(b).append(w);
    }

    public static StringBuilder buildStrings(String k, String r, String w) {
        return new StringBuilder(k).append(r).append(w);
    }

    public static StringBuilder buildFiveStrings(String k, String r, String w, String x, String y) {
        return new StringBuilder(k).append(r).append(w).append(x).append(y);
    }

    /**
     * Closes through AutoCloseable when the client implements it; otherwise it shuts the client
     * down as an ExecutorService if it is one, and failing both it calls release.
     */
    public static void closeClient(ContentProviderClient x) throws Exception {
        if (x instanceof AutoCloseable) {
            ((AutoCloseable) x).close();
        } else if (x instanceof ExecutorService) {
            ExecutorShutdown.shutdown((ExecutorService) x);
        } else {
            x.release();
        }
    }

    /**
     * Does nothing for null; for any other value it calls EventTracker.track, which receives no
     * argument.
     */
    public static void releaseIfNonNull(Object x) {
        if (x == null) {
            return;
        }
        EventTracker.track();
    }

    public static void logDebugPair(String k, String r, String w) {
        Logger.d(w, new StringBuilder(k).append(r).toString());
    }

    public static void logErrorThrowable(String k, Throwable e, String w) {
        cn.jiguang.w.f_2.l(w, new StringBuilder(k).append(e).toString());
    }

    /**
     * Appends the four strings to the caller's builder in order and returns nothing.
     */
    public static void appendFour(StringBuilder sb, String k, String r, String w, String x) {
        sb.append(k);
        sb.append(r);
        sb.append(w);
        sb.append(x);
    }

    public static void logInfoMessage(Throwable e, StringBuilder sb, String str) {
        sb.append(e.getMessage());
        cn.jiguang.w.f_2.i(str, sb.toString());
    }

    /**
     * Appends f's message to str, then passes s, that text and the separate throwable k on
     * together.
     */
    public static void logMessageWithCause(Throwable f, StringBuilder str, String s, Throwable k) {
        str.append(f.getMessage()); eb.b(s, str.toString(), k);
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static void logInfoThrowable(String s, Throwable e, String str) {
        cn.jiguang.w.f_2.i(str, new StringBuilder(s).append(e).toString());
    }

    public static void logErrorMessage(Throwable x, StringBuilder sb, String str) {
        sb.append(x.getMessage());
        eb.e(str, sb.toString());
    }
}
