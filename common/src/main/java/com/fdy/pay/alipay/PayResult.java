package com.fdy.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/** An Alipay result: resultStatus ("9000" = paid), result and memo. */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /** Parses the string form {@code resultStatus={9000};memo={...};result={...}}. */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) return;
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) continue;
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            if (value.startsWith("{") && value.endsWith("}")) value = value.substring(1, value.length() - 1);
            set(key, value);
        }
    }

    /** Reads the map that PayTask.payV2 returns (null = no result). */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        for (Map.Entry<String, String> e : rawResult.entrySet()) set(e.getKey(), e.getValue());
    }

    private void set(String key, String value) {
        if ("resultStatus".equals(key)) resultStatus = value;
        else if ("result".equals(key)) result = value;
        else if ("memo".equals(key)) memo = value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
