// Stand-in for ijkplayer's shared player base: a silent player that reads the source's tracks with media3 and keeps time on SystemClock.uptimeMillis().
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.exoplayer.MediaExtractorCompat;
import androidx.media3.extractor.DefaultExtractorsFactory;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private static final int MEDIA_ERROR_UNKNOWN = 1, MEDIA_ERROR_IO = -1004;
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, COMPLETED = 5,
            STOPPED = 6, ERROR = 7, RELEASED = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private Context context;
    private String dataSource;
    private Uri uri;
    private int state = IDLE;
    private boolean playWhenReady;
    private long durationMs, basePositionMs, anchorUptimeMs;
    private float speed = 1f;
    private List<MediaFormat> trackFormats = Collections.emptyList();
    private volatile OnPreparedListener onPrepared;
    private volatile OnCompletionListener onCompletion;
    private volatile OnBufferingUpdateListener onBufferingUpdate;
    private volatile OnSeekCompleteListener onSeekComplete;
    private volatile OnErrorListener onError;

    protected AbstractMediaPlayer(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void setDataSource(String path) {
        dataSource = path;
        uri = path == null ? null : path.startsWith("/") || Uri.parse(path).getScheme() == null
                ? Uri.fromFile(new File(path)) : Uri.parse(path);
    }

    @Override
    public synchronized void setDataSource(Context context, Uri uri) {
        if (context != null) this.context = context;
        this.uri = uri;
        dataSource = uri == null ? null : uri.toString();
    }

    @Override
    public synchronized String getDataSource() {
        return dataSource;
    }

    // Reads the source now (tracks, duration); the outcome reaches the listeners through the main looper.
    @Override
    public synchronized void prepareAsync() {
        if (state == RELEASED) return;
        handler.removeCallbacksAndMessages(null);
        state = PREPARING;
        durationMs = 0;
        basePositionMs = 0;
        List<MediaFormat> formats = new ArrayList<>();
        long duration;
        try {
            duration = readSource(formats);
        } catch (Exception e) {
            handler.post(this::fail);
            return;
        }
        handler.post(() -> finishPrepare(formats, duration));
    }

    private long readSource(List<MediaFormat> formats) throws IOException {
        if (uri == null) throw new IOException("no data source");
        String scheme = uri.getScheme();
        boolean http = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        DataSource.Factory sources = context != null ? new DefaultDataSource.Factory(context)
                : http ? new DefaultHttpDataSource.Factory() : new FileDataSource.Factory();
        // Only track formats and the duration are read, and no sample is decoded or rendered,
        // whereas ijkplayer decodes and plays the media through FFmpeg.
        MediaExtractorCompat extractor = new MediaExtractorCompat(new DefaultExtractorsFactory(), sources);
        try {
            extractor.setDataSource(uri, 0);
            int count = extractor.getTrackCount();
            if (count == 0) throw new IOException("no tracks in " + uri);
            long durationUs = 0;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                formats.add(format);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
                extractor.selectTrack(i);
            }
            if (durationUs <= 0) {
                // Unknown: the end of the last sample (its start plus the track's last sample spacing).
                long[] last = new long[count], step = new long[count];
                boolean[] seen = new boolean[count];
                for (long t; (t = extractor.getSampleTime()) >= 0; extractor.advance()) {
                    int i = extractor.getSampleTrackIndex();
                    if (seen[i] && t > last[i]) step[i] = t - last[i];
                    seen[i] = true;
                    last[i] = t;
                    durationUs = Math.max(durationUs, t + step[i]);
                }
            }
            return durationUs / 1000;
        } finally {
            extractor.release();
        }
    }

    private void finishPrepare(List<MediaFormat> formats, long duration) {
        OnPreparedListener listener;
        synchronized (this) {
            if (state != PREPARING) return;
            trackFormats = Collections.unmodifiableList(formats);
            durationMs = duration;
            basePositionMs = clamp(basePositionMs);
            state = PREPARED;
            onTracksReady(trackFormats, durationMs);
            if (playWhenReady) start();
            listener = onPrepared;
        }
        if (listener != null) listener.onPrepared(this);
        handler.post(() -> {
            OnBufferingUpdateListener l = onBufferingUpdate;
            // A single buffering update of 100 percent, sent after prepare, is the only buffering
            // report here, whereas ijkplayer reports progress as the stream buffers.
            if (l != null) l.onBufferingUpdate(this, 100);
        });
    }

    private void fail() {
        OnErrorListener listener;
        synchronized (this) {
            if (state != PREPARING) return;
            state = ERROR;
            listener = onError;
        }
        // Every failure to read the source gives the same (1, -1004) pair, and the listener's
        // return value is ignored; ijkplayer passes its own codes and calls the completion
        // listener when onError returns false.
        if (listener != null) listener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
    }

    private void complete() {
        OnCompletionListener listener;
        synchronized (this) {
            if (state != STARTED) return;
            basePositionMs = durationMs;
            state = COMPLETED;
            listener = onCompletion;
        }
        if (listener != null) listener.onCompletion(this);
    }

    // Called on the main thread once the source has been read, before the prepared callback.
    protected void onTracksReady(List<MediaFormat> formats, long durationMs) {
    }

    // Called when the player is released.
    protected void onReleased() {
    }

    protected synchronized List<MediaFormat> getTrackFormats() {
        return trackFormats;
    }

    protected synchronized Uri getUri() {
        return uri;
    }

    protected synchronized boolean isReleased() {
        return state == RELEASED;
    }

    @Override
    public synchronized void start() {
        if (state == PREPARING) playWhenReady = true;
        if (state != PREPARED && state != PAUSED && state != COMPLETED) return;
        if (state == COMPLETED) basePositionMs = 0;
        state = STARTED;
        anchorUptimeMs = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    @Override
    public synchronized void pause() {
        if (state == PREPARING) playWhenReady = false;
        if (state != STARTED) return;
        basePositionMs = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(completion);
    }

    @Override
    public synchronized void stop() {
        if (state == RELEASED) return;
        basePositionMs = getCurrentPosition();
        state = STOPPED;
        playWhenReady = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        synchronized (this) {
            if (state == RELEASED) return;
            basePositionMs = getCurrentPosition();
            state = RELEASED;
            playWhenReady = false;
            handler.removeCallbacksAndMessages(null);
            onPrepared = null;
            onCompletion = null;
            onBufferingUpdate = null;
            onSeekComplete = null;
            onError = null;
        }
        onReleased();
    }

    @Override
    public synchronized boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public synchronized long getCurrentPosition() {
        if (state != STARTED) return basePositionMs;
        // Position is wall-clock time since start, scaled by speed and clamped to the duration,
        // unlike ijkplayer, which reports the decoded media's position; e.g. 1500 ms after a start
        // from 0 at speed 2 gives 3000.
        return clamp(basePositionMs + (long) ((SystemClock.uptimeMillis() - anchorUptimeMs) * speed));
    }

    @Override
    public synchronized long getDuration() {
        return durationMs;
    }

    @Override
    public synchronized void seekTo(long msec) {
        if (state == PREPARING) basePositionMs = Math.max(0, msec);
        if (state < PREPARED || state > COMPLETED) return;
        basePositionMs = clamp(msec);
        anchorUptimeMs = SystemClock.uptimeMillis();
        if (state == COMPLETED) state = PAUSED;
        if (state == STARTED) scheduleCompletion();
        handler.post(() -> {
            OnSeekCompleteListener l = onSeekComplete;
            if (l != null) l.onSeekComplete(this);
        });
    }

    // Playback rate for the clock; values that are not positive are ignored.
    protected synchronized void setPlaybackSpeed(float newSpeed) {
        if (!(newSpeed > 0) || Float.isInfinite(newSpeed)) return;
        if (state == STARTED) {
            basePositionMs = getCurrentPosition();
            anchorUptimeMs = SystemClock.uptimeMillis();
        }
        speed = newSpeed;
        if (state == STARTED) scheduleCompletion();
    }

    // No sound is made, so there is no volume to change.
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        // Completion comes from a timer set to the remaining time divided by speed (10000 ms left
        // at speed 2 gives 5000 ms), not from the real end of the stream as in ijkplayer.
        long delay = (long) Math.ceil((durationMs - basePositionMs) / (double) speed);
        handler.postDelayed(completion, Math.max(0, delay));
    }

    private long clamp(long positionMs) {
        return Math.max(0, Math.min(positionMs, durationMs));
    }

    @Override
    public synchronized void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public synchronized void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public synchronized void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    @Override
    public synchronized void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    @Override
    public synchronized void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    // Nothing buffers, so no info events (701/702) are ever sent.
    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }
}
