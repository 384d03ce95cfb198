// Stand-in for the XianSheng SingEngine (not served): see BaseSingEngine for what it reports.
package com.xs;

import android.content.Context;

public class SingEngine extends BaseSingEngine {
    public static SingEngine newInstance(Context context) {
        return new SingEngine();
    }
}
