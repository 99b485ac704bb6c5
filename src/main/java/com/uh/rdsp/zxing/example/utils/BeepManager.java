/*
 * Signals a successful scan with a beep on the music stream, but only when the ringer is in normal
 * mode, and then a 200 ms vibration on every call. The ToneGenerator is made on first use and kept
 * until close frees it, and both methods lock this object.
 */
package com.uh.rdsp.zxing.example.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * 扫码成功提示：响铃模式为正常时发出提示音，并振动
 */
public final class BeepManager {

    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void playBeepSoundAndVibrate() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                // Created lazily and reused across calls. After a failure it is null again, so the
                // next call tries to create it anew.
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
            } catch (RuntimeException e) {
                // 无法获得音频资源时只振动
                toneGenerator = null;
            }
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // A later play recreates the generator, so close does not silence the beep for good.
            toneGenerator = null;
        }
    }
}
