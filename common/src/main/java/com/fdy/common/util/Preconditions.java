package com.fdy.common.util;

/** Argument checks. */
public class Preconditions {
    /** Throws a NullPointerException whose message is the template with each %s replaced by an argument. */
    public static <T> T checkNotNull(T reference, String template, Object... args) {
        if (reference == null) throw new NullPointerException(String.format(template, args));
        return reference;
    }
}
