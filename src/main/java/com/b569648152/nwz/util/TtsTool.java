/*
 * Reads Chinese text aloud through the platform TextToSpeech engine, which starts asynchronously
 * and reports back through onInit. speak stays silent until that succeeds with Chinese available,
 * and again after close. Each speak call drops whatever is still queued.
 */
package com.b569648152.nwz.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * 用系统的语音合成读出测量结果（中文），引擎没准备好时不读。
 */
public class TtsTool implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;
    private boolean ready = false;

    public TtsTool(Context context) {
        tts = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && tts != null) {
            int result = tts.setLanguage(Locale.CHINA);
            // Missing or unsupported Chinese voice data leaves ready false.
            ready = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
        } else {
            Log.w("TtsTool", "语音引擎初始化失败");
        }
    }

    public void speak(String text) {
        if (ready && tts != null) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public void close() {
        ready = false;
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }
}
