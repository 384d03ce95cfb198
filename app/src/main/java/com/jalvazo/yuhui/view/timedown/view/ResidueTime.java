/*
 * Splits a millisecond count into whole days plus the leftover hours, minutes and seconds; each
 * getter takes the remainder by the next larger unit, then divides by its own unit.
 */
package com.jalvazo.yuhui.view.timedown.view;

/**
 * A remaining time split into days, hours, minutes and seconds.
 */
public class ResidueTime {

    private long timeMillons;

    public ResidueTime(long timeMillons) {
        this.timeMillons = timeMillons;
    }

    public void setTimeMillons(long timeMillons) {
        this.timeMillons = timeMillons;
    }

    public int getDay() {
        return (int) (timeMillons / 86400000L);
    }

    public int getHour() {
        // For 90061000 ms: the day is 1, and 90061000 % 86400000 = 3661000, which divided by
        // 3600000 gives 1 hour; the minute and the second also come out as 1.
        return (int) (timeMillons % 86400000L / 3600000L);
    }

    public int getMinute() {
        return (int) (timeMillons % 3600000L / 60000L);
    }

    public int getSecond() {
        return (int) (timeMillons % 60000L / 1000L);
    }
}
