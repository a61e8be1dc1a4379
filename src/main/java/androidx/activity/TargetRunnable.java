/*
 * Bundles unrelated deferred actions into one Runnable selected by type: running the pending
 * fully-drawn runnable, running a FullyDrawnReportStep, loading emoji font metadata and handing it
 * to a callback, dispatching the process lifecycle's pause and stop events, resetting a side sheet
 * state, posting video progress to the server, and showing a network-failure toast. run() casts
 * target to the type its case expects, so the caller must keep type and target matched.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.provider.FontsContract;

import app.net.api.ApiEndpoints;

import auth.FontFileUtils;

import tracing.TraceHelper;

import androidx.emoji2.text.MetadataRepo;
import app.core.DispatchHolder;

import app.study.playback.CountdownTask;
import app.study.playback.PlaybackCallback;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.soldemex.android.ui.study.activity.PlayVideoActivity;

import app.request.RequestBuilder;

import java.nio.MappedByteBuffer;

import app.session.ModeHolder;

import app.mine.EmptyCallback;

import util.ToastUtils;

/**
 * Runs one of several actions chosen by type, with target cast to the type that action expects.
 */
public final class TargetRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TargetRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ReportFullyDrawnExecutorImpl fullyDrawnExecutor = (ReportFullyDrawnExecutorImpl) target;
                // This is the task ReportFullyDrawnExecutorImpl.execute posts when it is not
                // listening for draws. If onDraw runs and clears the same runnable first, this
                // case does nothing.
                Runnable runnable = fullyDrawnExecutor.b;
                // The pending runnable runs at most once, because it is cleared right after it
                // runs.
                if (runnable != null) {
                    runnable.run();
                    fullyDrawnExecutor.b = null;
                    return;
                }
                return;
            case 1:
                FullyDrawnReportStep.a((FullyDrawnReportStep) target);
                return;
            case 2:
                androidx.emoji2.text.FontRequestMetadataLoader loader = (androidx.emoji2.text.FontRequestMetadataLoader) target;
                // If no callback is registered, the load is skipped before any font is fetched.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    // The font is fetched without holding the lock, so the lock is held only for
                    // the brief callback checks.
                    h0.FontInfo fontInfo = loader.d();
                    int result = fontInfo.f;
                    if (result == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero result is thrown here and then reported through callback.m by
                    // the catch below.
                    if (result != FontsContract.Columns.RESULT_CODE_OK) {
                        // The raw code goes into the message, so a code of 2 gives "fetchFonts
                        // result is not OK. (2)".
                        throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // Every trace section opened here is closed on both the normal path and
                        // the throwing path, so the nesting stays balanced.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        g4.FontProviderHelper fontHelper = loader.c;
                        Context context = loader.a;
                        fontHelper.getClass();
                        h0.FontInfo[] fonts = new h0.FontInfo[]{fontInfo};
                        TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            // Style Typeface.NORMAL is requested with a one-element array holding
                            // only this font.
                            typeface = d0.TypefaceCompat.a.c(context, fonts, Typeface.NORMAL);
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                        // The file is mapped only after the typeface has been built, and both must
                        // succeed before any metadata is created.
                        MappedByteBuffer buffer = FontFileUtils.mapFile(loader.a, fontInfo.a);
                        // A file that could not be mapped or a typeface that could not be built is
                        // reported as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The MetadataRepo is built from the typeface and from whatever
                            // TraceHelper.parse returns for the mapped buffer.
                            metadataRepo = new MetadataRepo(typeface, TraceHelper.parse(buffer));
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the same lock, because it may have changed
                    // while the font was loading.
                    synchronized (loader.d) {
                        i8.d_2 callback = loader.h;
                        if (callback != null) {
                            // The metadata goes to the callback only if one is still set. If the
                            // callback was cleared during loading, the result is dropped, but
                            // loader.b() still runs.
                            callback.n(metadataRepo);
                        }
                    }
                    // loader.b() runs after both success and failure.
                    loader.b();
                    return;
                } catch (Throwable error) {
                    synchronized (loader.d) {
                        i8.d_2 callback = loader.h;
                        if (callback != null) {
                            callback.m(error);
                        }
                    }
                    loader.b();
                    return;
                }
            case 3:
                androidx.lifecycle.ProcessLifecycleOwner processOwner = (androidx.lifecycle.ProcessLifecycleOwner) target;
                androidx.lifecycle.LifecycleRegistry registry = processOwner.f;
                // ON_STOP is sent only when a is 0 and c is set, so a stop is never dispatched
                // before a pause has been.
                if (processOwner.b == 0) {
                    processOwner.c = true;
                    registry.e(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.a == 0 && processOwner.c) {
                    registry.e(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    // d is set only together with ON_STOP.
                    processOwner.d = true;
                    return;
                }
                return;
            case 4:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) ((DispatchHolder) target).target;
                int state = sideSheetBehavior.f;
                // Only state 2 is reset to 0; every other state is left as it is.
                if (state == 2 && state != 0) {
                    sideSheetBehavior.f = 0;
                    return;
                }
                return;
            case 5:
                PlayVideoActivity playVideoActivity = (PlayVideoActivity) ((CountdownTask) target).target;
                // Once the activity is finishing or destroyed, the progress timer is cancelled and
                // no report is sent.
                if (playVideoActivity.isFinishing() 
                        || playVideoActivity.isDestroyed()) {
                    playVideoActivity.cancelProgressTimer();
                    return;
                }
                // Without studyBean there are no ids to send, so no request is made, and the timer
                // is left running.
                if (playVideoActivity.studyBean == null) return;
                if (playVideoActivity.isFinishing() || playVideoActivity.isDestroyed()) return;
                // Integer division truncates, so 12,999 ms becomes 12 seconds.
                long sendSeconds = playVideoActivity.playProgressMs / 1000L;
                // For example, playableMs of 95,400 gives a processSecond of 95.
                long processSeconds = playVideoActivity.playableMs / 1000L;
                RequestBuilder builder = ModeHolder.createGetRequest();
                builder.url = ApiEndpoints.sendProcess5SecondUrl;
                // addParam takes the value first and the parameter name second.
                builder.addParam(playVideoActivity.studyBean.getCustomerId(), "userId");
                builder.addParam(playVideoActivity.studyBean.getTrainingId(), "trainId");
                builder.addParam(playVideoActivity.studyBean.getSubjectId(), "subjectId");
                builder.addParam(playVideoActivity.studyBean.getCourseId(), "courseId");
                builder.addParam(playVideoActivity.studyBean.getBannerId(), "bannerId");
                // currentClientMillis is wall-clock milliseconds, while currentSendMillis carries
                // the whole seconds computed above.
                builder.addParam(System.currentTimeMillis() + "", "currentClientMillis");
                builder.addParam(app.util.AppUtils.appendLongAndString(new StringBuilder(), sendSeconds, ""), "currentSendMillis");
                builder.addParam(processSeconds + "", "processSecond");
                builder.addParam("480p", "playWeight");
                builder.addParam(playVideoActivity.questionToken, "token");
                builder.setPost();
                builder.method = "POST";
                // The response goes to EmptyCallback kind 1, so the outcome of the report is not
                // acted on here.
                builder.buildRequestA().enqueue(playVideoActivity.context, new EmptyCallback(1));
                return;
            default:
                // Every type other than 0 to 5 lands here and must carry a PlaybackCallback.
                PlaybackCallback playbackCallback = (PlaybackCallback) target;
                ToastUtils.show(playbackCallback.activity, "网络异常，提交失败");
                return;
        }
    }
}
