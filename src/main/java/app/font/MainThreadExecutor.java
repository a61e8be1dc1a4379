/*
 * Runs tasks by posting them to a Handler, the main looper's for the no-argument constructor or
 * the given one otherwise. kind records which constructor ran and decides whether a failed post is
 * reported.
 */
package app.font;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {

  public final int kind;

  public final Handler handler;

  public MainThreadExecutor() {
    this.kind = 1;
    handler = new Handler(Looper.getMainLooper());
  }

  public MainThreadExecutor(Handler handler) {
    this.kind = 0;
    this.handler = handler;
  }

  @Override
  public final void execute(Runnable command) {
    switch (kind) {
      case 0:
        // Throws NullPointerException for a null command before anything is posted.
        command.getClass();
        // post returns false when the handler's looper is exiting; this kind turns that into
        // RejectedExecutionException, while the main-looper kind ignores the result.
        if (!handler.post(command)) {
          throw new RejectedExecutionException(handler + " is shutting down");
        }
        return;
      default:
        handler.post(command);
        return;
    }
  }
}
