package com.fdy.common.event;

/** Marker for the classes that hold an app's event codes. */
public interface BaseEventCode {
}
