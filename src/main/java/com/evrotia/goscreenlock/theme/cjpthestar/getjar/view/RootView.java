/*
 * Entry point the host calls to run the theme: it copies the host's settings bundle into
 * ScreenConfig, builds ContentLayout, and forwards lifecycle and monitor events to it. onStart
 * must come first with a non-null bundle; until then contentView is null, and onResume, onPause,
 * onDestroy and onMonitor only touch ScreenConfig or the theme manager. ScreenConfig.resumed is
 * raised after children resume and lowered before they pause, which ClockTickTask reads to
 * continue or stop its chain.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpthestar.getjar.R;
import com.evrotia.goscreenlock.theme.cjpthestar.getjar.util.ThemeInitializer;
import com.evrotia.goscreenlock.theme.cjpthestar.getjar.util.ThemeManager;

import java.util.Map;

public class RootView
        extends FrameLayout {
    /**
     * Read from the settings key "ishidemxnarbar"; a missing key or a non-Boolean value falls back
     * to false through the catch.
     */
    public static boolean hideNavBar = false;
    private ContentLayout contentView;

    public RootView(Context context) {
        super(context);
        ThemeInitializer.init(context);
    }

    public RootView(Context context, Map settings) {
        super(context);
        try {
            hideNavBar = ((Boolean) settings.get("ishidemxnarbar")).booleanValue();
        } catch (Exception e) {
            hideNavBar = false;
        }
        ThemeInitializer.init(context);
    }

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ThemeInitializer.init(context);
    }

    /**
     * ScreenConfig is updated before forwarding so children read the new values. This needs a
     * non-null "type". Events are forwarded only once onStart with a non-null bundle has created
     * contentView.
     */
    public void onMonitor(Bundle bundle) {
        String type = bundle.getString("type");

        // Each recognized type writes its "param" int into ScreenConfig; "weather" writes nothing,
        // yet every bundle is forwarded below.
        if (type.equals("call")) {
            ScreenConfig.callState = bundle.getInt("param");
        } else if (type.equals("sms")) {
            ScreenConfig.smsState = bundle.getInt("param");
        } else if (type.equals("weather")) {
        } else if (type.equals("batterystate")) {
            ScreenConfig.batteryState = bundle.getInt("param");
        } else if (type.equals("batterylevel")) {
            ScreenConfig.batteryLevel = bundle.getInt("param");
        }
        if (this.contentView != null) {
            this.contentView.onMonitor(bundle);
        }
        Log.e("ddd", "bundle=" + bundle);
    }

    public void onStart(Bundle bundle) {
        if (bundle != null) {
            ScreenConfig.displayDate = bundle.getBoolean("isdisplaydate");
            ScreenConfig.dateFormat = bundle.getString("dateformat");
            ScreenConfig.lockSound = bundle.getBoolean("islocksound");
            ScreenConfig.unlockSound = bundle.getBoolean("isunlocksound");
            ScreenConfig.quake = bundle.getBoolean("isquake");
            // Stored as an int; ClockLayout treats 1 as selecting its kk time pattern.
            ScreenConfig.timeMode = bundle.getInt("istime24");
            ScreenConfig.callState = bundle.getInt("call");
            ScreenConfig.smsState = bundle.getInt("sms");

            // Bundle returns 0 or false for missing keys, so 0 here also covers an absent
            // "lockbg".
            int bg = bundle.getInt("lockbg");

            ScreenConfig.fullscreen = bundle.getBoolean("isfullscreen");
            ScreenConfig.batteryState = bundle.getInt("batterystate");
            ScreenConfig.batteryLevel = bundle.getInt("batterylevel");
            Log.d("ddd", "ScreenConfig.fullscreen =" + ScreenConfig.fullscreen);
            // Must run before ContentLayout is built: child constructors size themselves through
            // ScreenScale, which reads the screen size set here, and fullscreen must already be
            // assigned above.
            ScreenConfig.updateScreenSize(getContext());
            bundle.getBoolean("isweatherserviceopened");

            if (bg == 0) {
                setBackgroundResource(R.drawable.bg);
            }
            this.contentView = new ContentLayout(getContext());
            addView(this.contentView);
            this.contentView.onStart();
        }
    }

    public void onResume() {
        if (this.contentView != null) {
            this.contentView.onResume();
        }
        // Set after children resume; the clock's first tick comes a second later and sees it true.
        ScreenConfig.resumed = true;
    }

    public void onPause() {
        ScreenConfig.resumed = false;
        if (this.contentView != null) {
            this.contentView.onPause();
        }
    }

    public void onStop() {
        ScreenConfig.resumed = false;
    }

    public void onDestroy() {
        if (this.contentView != null) {
            // Pausing first stops animations and handler callbacks before resources are released.
            this.contentView.onPause();

            this.contentView.onDestroy();
        }
        // Released even when onStart never built contentView.
        ThemeManager.getInstance().release();
    }

    public void reflushWeatherInfo(boolean isForceReflush) {
        // Broadcasts a weather refresh request carrying a boolean extra that is true when the
        // refresh is forced.
        Intent intent = new Intent("com.evrotia.goscreenlock.theme.cjpthestar.getjar.weatherreflush");

        Bundle bundle = new Bundle();

        bundle.putBoolean("weather_isforce_reflush", isForceReflush);
        intent.putExtras(bundle);
        getContext().sendBroadcast(intent);
    }
}
