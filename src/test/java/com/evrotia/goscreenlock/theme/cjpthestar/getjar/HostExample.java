/*
 * A Robolectric run that plays the lock-screen host. It builds RootView with an options map, calls
 * onStart with a settings bundle, attaches the view to an activity and resumes it, then sends
 * monitor events and a weather refresh request. The main looper is advanced by hand between steps,
 * so posted ticks and broadcasts run. At the end it prints every visible label, renders the decor
 * view to a PNG, and tears down with pause, stop and destroy in host order.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpthestar.getjar.view.RootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the lock-screen host's part, which is not here: builds RootView, calls it as the host does,
 * prints what the screen shows and writes it to target/lockscreen.png.
 * Run with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostExample {

    @Test
    public void runLockScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The constructor reads this map. false leaves RootView.hideNavBar off, so the navigation
        // bar stays.
        Map<String, Object> map = new HashMap<>();
        map.put("ishidemxnarbar", false);
        RootView root = new RootView(activity, map);

        Bundle start = new Bundle();
        start.putBoolean("isdisplaydate", true);
        start.putString("dateformat", "yyyy-MM-dd");
        start.putInt("istime24", 1);
        start.putInt("call", 2);
        start.putInt("sms", 5);
        start.putInt("lockbg", 0);
        start.putBoolean("isfullscreen", false);
        start.putInt("batterystate", 0);
        start.putInt("batterylevel", 60);
        start.putBoolean("isweatherserviceopened", true);
        // The bundle goes in before the view is attached and resumed, the same order as
        // RootViewTest's start helper.
        root.onStart(start);
        activity.setContentView(root);
        root.onResume();
        // Advances the main looper by three simulated seconds, so the clock's posted once-a-second
        // ticks run.
        run(3);

        // Each event carries its type and one int param. The weather event also carries its text
        // in extra string keys.
        root.onMonitor(event("batterylevel", 90));
        root.onMonitor(event("batterystate", 1));
        root.onMonitor(event("call", 3));
        root.onMonitor(event("sms", 7));
        Bundle weather = event("weather", 0);
        weather.putString("city", "Lisbon");
        weather.putString("temperature", "18°C");
        weather.putString("description", "Light rain");
        root.onMonitor(weather);

        // Registered on the activity so the refresh broadcast sent by RootView gets printed. The
        // idle after the request delivers it.
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("weather refresh asked, force = "
                        + intent.getBooleanExtra("weather_isforce_reflush", false));
            }
        }, new IntentFilter("com.evrotia.goscreenlock.theme.cjpthestar.getjar.weatherreflush"));
        // true asks for a forced refresh, which arrives as the intent's weather_isforce_reflush
        // extra.
        root.reflushWeatherInfo(true);
        run(2);

        print(root);
        View screen = activity.getWindow().getDecorView();
        // Under the 360 by 640 dp xhdpi configuration, the screen is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/lockscreen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/lockscreen.png");

        // Pause stops the ball thread and the ticks. Destroy then unregisters the time receiver
        // and releases ThemeManager.
        root.onPause();
        root.onStop();
        root.onDestroy();
    }

    private static Bundle event(String type, int param) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("param", param);
        return bundle;
    }

    private static void run(int seconds) {
        // idleFor moves Robolectric's fake clock forward and runs everything that falls due, with
        // no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void print(View view) {
        // Only visible TextViews are printed, so a date line set to GONE is skipped. Colour is
        // shown as eight-digit ARGB hex, for example white as #FFFFFFFF.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView label = (TextView) view;
            System.out.printf("%-18s %-40s colour #%08X%n", view.getClass().getSimpleName(), label.getText(),
                    label.getCurrentTextColor());
        }
        // Depth-first recursion, so labels print in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
