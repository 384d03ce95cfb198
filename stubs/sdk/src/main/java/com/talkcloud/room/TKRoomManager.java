// Stand-in for TalkCloud's TKRoomManager (classroom SDK, not served): there is no room server, so media and
// messages go nowhere.
package com.talkcloud.room;

import java.util.Map;

public class TKRoomManager {
    private static final TKRoomManager INSTANCE = new TKRoomManager();
    private final RoomUser mySelf = new RoomUser();

    public static TKRoomManager getInstance() { return INSTANCE; }

    public RoomUser getMySelf() { return mySelf; }

    public void playMedia(boolean play) { }

    public void stopShareMedia() { }

    public void startShareMedia(String url, boolean isVideo, String toId, Map<String, Object> attrs) { }

    public void pubMsg(String msgName, String msgId, String toId, String data, boolean save,
                       String associatedMsgId, String associatedUserId) { }
}
