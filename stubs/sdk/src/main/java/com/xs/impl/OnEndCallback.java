// Stand-in for the XianSheng speech SDK's OnEndCallback (not served).
package com.xs.impl;

import com.constraint.ResultBody;

public interface OnEndCallback {
    void onEnd(ResultBody body);
}
