package com.zalnotra.room;

/**
 * State of the current room session.
 */
public class RoomSession {
    public static boolean isPublishMp3 = false;
    public static boolean isClassBegin = false;
    public static boolean isOnliyAudioRoom = false;
}
