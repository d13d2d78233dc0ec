/*
 * Keeps two static display dimensions that start at 0, and turns the current moment into text with
 * Android's DateFormat pattern letters.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.util;

import android.content.Context;
import android.text.format.DateFormat;

/**
 * Display size as ScreenConfig last read it, and the current time as text.
 */
public final class DisplayHelper {
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Android's DateFormat patterns: kk is the hour 00-23, hh 01-12, EEEE the weekday.
     */
    public static String formatDate(String pattern, Context context) {
        // The clock is read on every call, so two calls can fall on either side of a minute or
        // second change.
        return DateFormat.format(pattern, System.currentTimeMillis()).toString();
    }
}
