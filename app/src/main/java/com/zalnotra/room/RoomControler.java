package com.zalnotra.room;

/**
 * Switches of the room configuration; the rooms joined here turn both off.
 */
public class RoomControler {
    public static boolean isAllowStudentUplodaCourseware() {
        return false;
    }

    public static boolean isNotCloseVideoPlayer() {
        return false;
    }
}
