// Stand-in for the Easemob customer-service IntentBuilder (Hyphenate helpdesk easeui, not served): builds the
// intent of the stand-in chat screen ChatActivity (declared in the app manifest).
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

public class IntentBuilder {
    private final Context context;
    private String serviceIMNumber, titleName;

    public IntentBuilder(Context context) { this.context = context; }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public Intent build() {
        return new Intent(context, ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_IM_NUMBER, serviceIMNumber)
                .putExtra(ChatActivity.EXTRA_TITLE, titleName);
    }
}
