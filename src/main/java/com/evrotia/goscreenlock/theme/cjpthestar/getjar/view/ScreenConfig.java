/*
 * Process-wide static settings shared by every widget: host options copied in by RootView.onStart,
 * live battery, call and SMS values from monitor events, and the usable screen size that
 * ScreenScale reads. The defaults apply until RootView.onStart overwrites them.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evrotia.goscreenlock.theme.cjpthestar.getjar.util.DisplayHelper;

public final class ScreenConfig {

    public static int screenWidth = 480;
    public static int screenHeight = 800;
    public static int statusBarHeight = 0;
    public static boolean displayDate = true;
    public static String dateFormat = "yyyy-MM-dd";
    public static boolean lockSound = false;
    public static boolean unlockSound = true;
    public static boolean quake = true;
    public static int timeMode = 1;
    public static int callState = 0;
    public static int smsState = 0;
    public static boolean fullscreen = false;
    public static int batteryState = 0;
    public static int batteryLevel = 50;
    public static int batteryTextColor = -40960;

    /**
     * True between RootView.onResume and onPause or onStop; ClockTickTask keeps rescheduling only
     * while it is set.
     */
    public static boolean resumed = false;

    private static int getStatusBarHeight(Context context) {
        // 0 means not yet read, so a failed lookup is retried on the next call and yields 0
        // meanwhile.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        try {
            // Read the internal status_bar_height dimension via reflection
            Class dimenClass = Class.forName("com.android.internal.R$dimen");
            Object obj = dimenClass.newInstance();
            int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    private final static String[] hiddenModels = {
            "mx2","mx3"
    };

    public static void updateScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();


        DisplayHelper.screenWidth = metrics.widthPixels;
        DisplayHelper.screenHeight = metrics.heightPixels;


        screenWidth = DisplayHelper.screenWidth;
        // A 1280-pixel display with a 50-pixel status bar gives 1230 unless fullscreen is set.
        if (fullscreen) {
            screenHeight = DisplayHelper.screenHeight;
        } else {
            screenHeight = DisplayHelper.screenHeight - getStatusBarHeight(context);
        }
    }
}
