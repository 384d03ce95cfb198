// Stand-in for the Easemob IM chat manager (Hyphenate SDK, not served): keeps the listeners; no messages arrive.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new ArrayList<>();

    public int getUnreadMessageCount() { return 0; }

    public void addMessageListener(EMMessageListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void removeMessageListener(EMMessageListener l) { listeners.remove(l); }
}
