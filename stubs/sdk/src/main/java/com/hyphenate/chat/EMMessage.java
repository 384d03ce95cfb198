// Stand-in for the Easemob IM EMMessage (Hyphenate SDK, not served): no member is used.
package com.hyphenate.chat;

public class EMMessage {
}
