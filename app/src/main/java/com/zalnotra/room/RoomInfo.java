/*
 * One process-wide holder of the last joined room's serial. RoomClient sets it through the
 * package-private setter, and it is null before any join.
 */
package com.zalnotra.room;

/**
 * The room last joined.
 */
public class RoomInfo {
    private static final RoomInfo INSTANCE = new RoomInfo();
    private String serial;

    public static RoomInfo getInstance() {
        return INSTANCE;
    }

    public String getSerial() {
        return serial;
    }

    void setSerial(String serial) {
        this.serial = serial;
    }
}
