/*
 * Makes non-daemon, normal-priority download threads in the thread group of whichever thread built
 * the factory. Each name is a fixed prefix, then the caller's prefix, then a per-factory count
 * starting at 1.
 */
package app.util2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadThreadFactory implements ThreadFactory
{
    static
    {
        new AtomicInteger(1);
    }

    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public DownloadThreadFactory(final String threadPrefix)
    {
        group = Thread.currentThread().getThreadGroup();
        // Reading the field makes sure DownloadUtils is loaded.
        int state = DownloadUtils.state;
        namePrefix = "FileDownloader-".concat(threadPrefix);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0/*stack size*/);
        // A new thread inherits daemon status and priority from its creator, so both are reset
        // here.
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
