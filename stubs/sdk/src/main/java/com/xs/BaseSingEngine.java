// Stand-in for the XianSheng speech-evaluation engine (not served). There is no recorder or server: createEngine
// reports onReady, start reports onBegin, and stop ends the recording with onRecordStop, then onResult with an
// evaluation of the start request's refText, then onEnd. Callbacks arrive on the main thread.
package com.xs;

import android.os.Handler;
import android.os.Looper;

import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.xs.impl.OnEndCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSingEngine {
    public interface ResultListener {
        void onBegin();

        void onResult(JSONObject result);

        void onEnd(int code, String msg);

        void onUpdateVolume(int volume);

        void onFrontVadTimeOut();

        void onBackVadTimeOut();

        void onRecordingBuffer(byte[] buffer, int size);

        void onRecordLengthOut();

        void onReady();

        void onPlayCompeleted();

        void onRecordStop();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private ResultListener listener;
    private OnEndCallback onEndCallback;
    private OffLineSourceEnum offLineSource;
    private JSONObject startCfg;
    private boolean recording;

    public ResultListener getListener() { return listener; }

    public void setListener(ResultListener listener) { this.listener = listener; }

    public void setOnEndCallback(OnEndCallback callback) { onEndCallback = callback; }

    public void setServerType(CoreProvideTypeEnum type) { }

    /**
     * No WAV file is written in this stub, because there is no recording.
     */
    public void setWavPath(String path) { }

    public OffLineSourceEnum getOffLineSource() { return offLineSource; }

    public void setOffLineSource(OffLineSourceEnum source) { offLineSource = source; }

    public void setLogEnable(int enable) { }

    public void setOutputLog(boolean output) { }

    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        return new JSONObject().put("appKey", appKey).put("secretKey", secretKey);
    }

    public void setNewCfg(JSONObject cfg) { }

    public void createEngine() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onReady();
            }
        });
    }

    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        return new JSONObject().put("app", new JSONObject().put("userId", userId)).put("request", request);
    }

    public void setStartCfg(JSONObject cfg) { startCfg = cfg; }

    /**
     * Nothing is recorded here, so onUpdateVolume, onRecordingBuffer and the VAD time-out
     * callbacks never fire.
     */
    public void start() {
        recording = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onBegin();
            }
        });
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        final JSONObject result = evaluate(startCfg == null ? null : startCfg.optJSONObject("request"));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordStop();
                    listener.onResult(result);
                }
                if (onEndCallback != null) onEndCallback.onEnd(new ResultBody());
            }
        });
    }

    public void cancel() {
        recording = false;
    }

    /** {"refText", "result": {"overall", "pronunciation", "fluency", "integrity", "rank", "details": [{"char", "score"}]}} */
    private static JSONObject evaluate(JSONObject request) {
        try {
            String refText = request == null ? "" : request.optString("refText");
            JSONArray details = new JSONArray();
            for (int i = 0; i < refText.length(); i++) {
                details.put(new JSONObject().put("char", String.valueOf(refText.charAt(i))).put("score", 85));
            }
            // No audio is judged here. Every detail and the overall, pronunciation and fluency
            // scores are fixed at 85, integrity at 100, and rank echoes the request's rank or 100.
            // For example, refText "ab" gives two details, "a" and "b", each scored 85.
            JSONObject scores = new JSONObject().put("overall", 85).put("pronunciation", 85).put("fluency", 85)
                    .put("integrity", 100).put("rank", request == null ? 100 : request.optInt("rank", 100))
                    .put("details", details);
            return new JSONObject().put("refText", refText).put("result", scores);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
