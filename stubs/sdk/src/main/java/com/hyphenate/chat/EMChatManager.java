// Stand-in for the Easemob IM chat manager (Hyphenate SDK, not served): no messages arrive, so no listener is kept.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

public class EMChatManager {
    public int getUnreadMessageCount() { return 0; }

    public void addMessageListener(EMMessageListener l) { }

    public void removeMessageListener(EMMessageListener l) { }
}
