/*
 * Process-wide singleton: start queues message 0, the handler's poll ends in refresh, and clear
 * drops a queued poll. running and finished record the last step reached.
 */
package countdown;

import android.os.Handler;
import android.os.Looper;

import com.fuiou.pay.lib.FUPayStandIn;

import pay.listeners.ActivityMessageHandler;

/**
 * The pay result query: message 0 on handler (ActivityMessageHandler(3)) polls the pay SDK's
 * order service once and tells callback the answer. listener is the countdown's owner.
 */
public class CountdownState {
    private static CountdownState instance;
    public boolean running;
    public boolean finished;
    /**
     * Bound to the main looper, so a poll queued from any thread runs on the main thread.
     */
    public Object handler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(3, this));
    public Object listener;
    public PayAnswerListener callback;

    /**
     * Synchronized so that two threads asking at once still share one instance.
     */
    public static synchronized CountdownState getInstance() {
        if (instance == null) instance = new CountdownState();
        return instance;
    }

    /** Stops a query in progress: nothing pending, not running. */
    public void clear() {
        // Both flags drop, so after clear the query reads as neither running nor done.
        running = false;
        finished = false;
        ((Handler) handler).removeMessages(0);
    }

    /** Starts the query; its poll runs on the main thread. */
    public void start() {
        // Set callback before this, because only the callback present when refresh runs is told
        // the answer.
        running = true;
        ((Handler) handler).sendEmptyMessage(0);
    }

    /** One poll: the SDK's order service answers and the query ends with that answer. */
    public void refresh() {
        running = false;
        finished = true;
        // With no callback set, the answer is fetched but nobody is told.
        if (callback != null) callback.onPayAnswer(FUPayStandIn.answer());
    }
}
