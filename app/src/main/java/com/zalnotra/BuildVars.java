package com.zalnotra;

/**
 * Build settings of the classroom module. No crash-report service is used, so the key is empty.
 */
public class BuildVars {
    public static final String HOCKEY_APP_HASH = "";
}
