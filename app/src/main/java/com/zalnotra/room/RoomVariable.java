package com.zalnotra.room;

/**
 * Codes passed to MeetingNotify.onKickOut.
 */
public class RoomVariable {
    public static final int Kickout_ChairmanKickout = 1;
    public static final int Kickout_Repeat = 2;
}
