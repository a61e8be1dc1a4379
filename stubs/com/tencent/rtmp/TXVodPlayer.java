package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent VOD player. Nothing is decoded: the player keeps a play position that
 * moves with the main Looper's clock while playing (so Robolectric's ShadowLooper.idleFor moves
 * it) and sends its listener the play events: VOD_PLAY_PREPARED and PLAY_BEGIN after
 * startVodPlay, PLAY_PROGRESS every 500 ms while playing (EVT_PLAY_PROGRESS_MS,
 * EVT_PLAY_DURATION_MS, EVT_PLAYABLE_DURATION_MS) and PLAY_END at the end. The length of a video
 * is its URL's "duration" query value in seconds, else the length set with setDefaultDuration.
 */
public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    static final long TICK_MS = 500;

    private static int defaultDurationMs = 60_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (playing) {
                sendProgress();
                handler.postDelayed(this, TICK_MS);
            }
        }
    };
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private float startTimeSec;
    private int durationMs;
    private long positionMs;
    private long lastUptime;
    private boolean started;
    private boolean playing;
    private boolean ended;

    public TXVodPlayer(Context context) {
    }

    /** Length, in ms, of videos whose URL gives none. */
    public static synchronized void setDefaultDuration(int ms) {
        defaultDurationMs = ms;
    }

    /**
     * An empty body: nothing is drawn into the view here, unlike TXVodPlayer, which renders the
     * video into it.
     */
    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    /**
     * Empty here, like setRenderMode below: rotation and fill mode are dropped, where the real
     * player applies them to the picture.
     */
    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    /** Where, in seconds, the next startVodPlay begins. */
    public void setStartTime(float seconds) {
        startTimeSec = seconds;
    }

    /** Starts playing url; 0 on success, -1 for an empty URL. */
    public int startVodPlay(String url) {
        if (url == null || url.trim().isEmpty()) {
            return -1;
        }
        stopPlay(false);
        durationMs = durationOf(url);
        positionMs = Math.min(Math.max(0, (long) (startTimeSec * 1000)), durationMs);
        startTimeSec = 0;
        started = true;
        ended = false;
        playing = true;
        lastUptime = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                send(PLAY_EVT_VOD_PLAY_PREPARED, "VOD_PLAY_PREPARED");
                send(PLAY_EVT_PLAY_BEGIN, "PLAY_BEGIN");
            }
        });
        handler.postDelayed(tick, TICK_MS);
        return 0;
    }

    public void pause() {
        if (playing) {
            advance();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    /** Continues after a pause; after the end it plays again from the start. */
    public void resume() {
        if (!started || playing) {
            return;
        }
        if (ended) {
            positionMs = 0;
            ended = false;
        }
        playing = true;
        lastUptime = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
    }

    public void seek(float seconds) {
        seek(seconds, config.enableAccurateSeek);
    }

    public void seek(float seconds, boolean accurate) {
        if (!started) {
            return;
        }
        advance();
        long ms = accurate ? (long) (seconds * 1000) : (long) Math.floor(seconds) * 1000;
        positionMs = Math.min(Math.max(0, ms), durationMs);
        if (ended && positionMs < durationMs) {
            ended = false;
        }
        if (playing) {
            advance();
        }
    }

    /**
     * clearLastFrame is ignored here; in the real player it decides whether the last frame stays
     * on the view.
     */
    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        started = false;
        playing = false;
        ended = false;
        positionMs = 0;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The play position in seconds. */
    public float getCurrentPlaybackTime() {
        advance();
        return positionMs / 1000f;
    }

    private static int durationOf(String url) {
        try {
            Uri uri = Uri.parse(url);
            String value = uri.isHierarchical() ? uri.getQueryParameter("duration") : null;
            if (value != null) {
                return Math.round(Float.parseFloat(value) * 1000);
            }
        } catch (NumberFormatException e) {
            // no usable length in the URL
        }
        synchronized (TXVodPlayer.class) {
            return defaultDurationMs;
        }
    }

    /** Moves the position on by the time played since the last look; at the end, posts PLAY_END. */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (playing) {
            positionMs = Math.min(durationMs, positionMs + now - lastUptime);
            if (positionMs >= durationMs) {
                playing = false;
                ended = true;
                handler.removeCallbacks(tick);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendProgress();
                        send(PLAY_EVT_PLAY_END, "PLAY_END");
                    }
                });
            }
        }
        lastUptime = now;
    }

    private void sendProgress() {
        Bundle progress = new Bundle();
        progress.putString("EVT_MSG", "PLAY_PROGRESS");
        progress.putInt("EVT_PLAY_PROGRESS_MS", (int) positionMs);
        progress.putInt("EVT_PLAY_DURATION_MS", durationMs);
        // Loaded so far: a few seconds past the position, the whole length only near the end.
        progress.putInt("EVT_PLAYABLE_DURATION_MS", (int) Math.min(durationMs, positionMs + 3000));
        sendBundle(PLAY_EVT_PLAY_PROGRESS, progress);
    }

    private void send(int event, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("EVT_MSG", msg);
        sendBundle(event, bundle);
    }

    private void sendBundle(int event, Bundle bundle) {
        ITXVodPlayListener l = listener;
        if (l != null && started) {
            l.onPlayEvent(this, event, bundle);
        }
    }
}
