/*
 * Builds threads in one of two ways chosen by kind: kind 0 wraps the task in a
 * ProcessPriorityThread, any other kind wraps it in a j_2 and names the thread
 * "glide-active-resources".
 */
package app.font;

import java.util.concurrent.ThreadFactory;

public final class ConfigurableThreadFactory implements ThreadFactory {

  public final int kind;

  public ConfigurableThreadFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Thread newThread(Runnable r) {
    switch (kind) {
        case 0:
            return new ProcessPriorityThread(r);
        default:
            return new Thread(new com.bumptech.glide.j_2(18, r), "glide-active-resources");
      }
  }
}
