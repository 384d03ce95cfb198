// Stand-in for TalkCloud's RoomUser (classroom SDK, not served): the local user, a student (role 2).
package com.talkcloud.room;

public class RoomUser {
    public int role = 2;
    public String peerId = "";
    public boolean canDraw;
}
