// Stand-in for the Easemob customer-service UIProvider (Hyphenate helpdesk easeui, not served): nothing to set up.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {
    private static final UIProvider INSTANCE = new UIProvider();

    public static UIProvider getInstance() { return INSTANCE; }

    public void init(Context context) { }
}
