/*
 * Packs several unrelated deferred actions into one Runnable selected by type: registering a
 * back-invoker lifecycle observer, applying a typeface, running a serial-executor command, showing
 * a playback submit error, denying a permission callback, rendering rich-text HTML into an
 * activity, or saving an image from a web view. Target and argument are fixed at construction and
 * read only in run(), so the same instance can be posted and run later, and each run repeats its
 * action.
 */
package androidx.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import app.webview.js.ImageSaveBridge;

import app.study.playback.PlaybackCallback;

import com.soldemex.android.ui.antifraud.activity.RichTextActivity;
import com.soldemex.android.ui.antifraud.activity.WebViewActivity;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

import content.RichTextHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

import m.AppCompatTextHelper;

import util.ToastUtils;

/**
 * Runs one of several actions chosen by type; target and argument are cast to whatever types that
 * action expects, so the pair passed in must match the type code.
 */
public final class TargetArgumentRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Nothing here checks that target and argument fit the type. A mismatch shows up only as a
     * ClassCastException when run() executes.
     */
    public TargetArgumentRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                LifecycleOwner owner = (androidx.fragment.app.ComponentActivity) target;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) argument;
                // The observer is built from both the dispatcher and the owner, so it can act on
                // each when the owner's lifecycle changes.
                owner.getLifecycle().a(new BackInvokerObserver(0, dispatcher, owner));
                break;
            case 1:
                AppCompatTextHelper textHelper = (AppCompatTextHelper) target;
                // The argument is cast to Typeface, so it must be a Typeface or null, since null
                // passes the cast.
                textHelper.b((Typeface) argument);
                break;
            case 2:
                g.SerialExecutor task = (g.SerialExecutor) target;
                Runnable command = (Runnable) argument;
                // The finally block makes task.a() run even if command throws; the break inside
                // try still passes through finally.
                try {
                    command.run();
                    break;
                } finally {
                    task.a();
                }
            case 3:
                PlaybackCallback playbackCallback = (PlaybackCallback) target;
                String message = (String) argument;
                // Null and empty messages both fall back to the default failure text.
                if (TextUtils.isEmpty(message))
                    message = "提交失败，请稍后重试";
                ToastUtils.show(playbackCallback.activity, message);
                return;
            case 4:
                ((OnRequestPermissionListener) target).onCall((String[]) argument, false);
                break;
            case 5:
                RichTextHolder richTextHolder = (RichTextHolder) target;
                final String html = (String) argument;
                // The holder's host must be a RichTextActivity; any other host throws
                // ClassCastException before anything is rendered.
                RichTextActivity richTextActivity = (RichTextActivity) richTextHolder.host;
                // Nothing is rendered unless the activity still has its view binding.
                if (richTextActivity.binding != null) {
                    a7.RichTextConfigBuild builder = new a7.RichTextConfigBuild(html);
                    // The builder holds the activity weakly. The reference is used further down to
                    // register the result in the pool and is then cleared.
                    builder.d = new WeakReference<>(richTextActivity);
                    builder.f.a = false;
                    builder.b = 1;
                    builder.e = Integer.MAX_VALUE;
                    TextView target = (TextView) richTextActivity.binding.contentView;
                    if (builder.c == null) {
                        builder.c = new g7.DefaultImageGetter();
                    }
                    // The downloader is created only once per class name and then reused from the
                    // shared map, which is read under its own lock.
                    if (builder.c != null && builder.g == null) {
                        // Reuse a cached image downloader, falling back to the default one
                        try {
                            // Any Exception switches to the fallback. This covers
                            // ClassNotFoundException when this class is absent, and
                            // ClassCastException when the cached or new object is not a
                            // g7.DefaultImageDownloader.
                            Class<?> cls = Class.forName("com.zzhoujay.okhttpimagedownloader.OkHttpImageDownloader");
                            HashMap args = a7.RichText.j;
                            Object cached;
                            synchronized (args) {
                                // The cache key is the fully qualified class name, so one instance
                                // is shared by every render that reaches this point.
                                cached = args.get(cls.getName());
                            }
                            g7.DefaultImageDownloader downloaderFactory = (g7.DefaultImageDownloader) cached;
                            if (downloaderFactory == null) {
                                // newInstance needs an accessible no-argument constructor; if
                                // there is none, it throws and control lands in the catch.
                                downloaderFactory = (g7.DefaultImageDownloader) cls.newInstance();
                                a7.RichText.f(cls.getName(), downloaderFactory);
                            }
                            builder.g = downloaderFactory;
                        } catch (Exception e) {
                            // The fallback is keyed by the fixed string "g7.f" rather than by a
                            // class name.
                            g7.DefaultImageDownloader fallbackFactory = (g7.DefaultImageDownloader) a7.RichText.c("g7.f");
                            if (fallbackFactory == null) {
                                fallbackFactory = new g7.DefaultImageDownloader();
                                a7.RichText.f("g7.f", fallbackFactory);
                            }
                            builder.g = fallbackFactory;
                        }
                    }
                    // The config and RichText are built from the finished builder. The builder's
                    // activity reference is still set at this point, so the pool registration
                    // below can read it.
                    a7.RichTextConfig config = new a7.RichTextConfig(builder);
                    a7.RichText richText = new a7.RichText(config, target);
                    Reference reference = builder.d;
                    // The rich text object is recorded weakly in a set keyed by the activity,
                    // inside a WeakHashMap, so these entries never keep either one alive.
                    if (reference != null) {
                        Object tag = reference.get();
                        WeakHashMap instances = (WeakHashMap) a7.RichTextPool.a.c;
                        HashSet set = (HashSet) instances.get(tag);
                        if (set == null) {
                            set = new HashSet<>();
                            instances.put(tag, set);
                        }
                        set.add(new WeakReference<>(richText));
                    }
                    // The activity reference has already been used for registration here, so the
                    // builder drops it.
                    builder.d = null;
                    TextView textView = (TextView) richText.d.get();
                    // The text view is fetched from a reference and may already be gone, in which
                    // case rendering is skipped and only a log line is written.
                    if (textView != null) {
                        a7.ParseAsyncTask renderTask = new a7.ParseAsyncTask();
                        renderTask.b = richText;
                        renderTask.a = new WeakReference<>(textView);
                        // Parsing runs in an AsyncTask that holds the text view only weakly, so a
                        // view destroyed in the meantime is not kept alive.
                        renderTask.execute(new Void[0]);
                    } else {
                        f7.a_2.e("RichText", "generateAndSet textView is recycle");
                    }
                }
                break;
            // Every type code not matched above ends up here, not just one value.
            default:
                ImageSaveBridge imageSaveBridge = (ImageSaveBridge) this.target;
                String url = (String) argument;
                // The bridge's activity is used with no null check, so a null activity throws
                // NullPointerException.
                WebViewActivity webViewActivity = imageSaveBridge.activity;
                webViewActivity.saveImage(url);
                break;
        }
    }
}
