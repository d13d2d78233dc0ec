/*
 * Robolectric tests that drive RootView through the host's calls and check each part of the built
 * screen: the configuration copy, clock, date line, counts, weather, battery label, bouncing ball
 * and teardown. The start helper builds a fresh RootView for each bundle and stores it in the root
 * field. child() then searches the ContentLayout's direct children by class. tearDown pauses root
 * so no ball thread or tick loop outlives a test. Time checks compare against the current moment,
 * so they can fail if a second or day boundary falls between the two reads.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpthestar.getjar.R;
import com.evrotia.goscreenlock.theme.cjpthestar.getjar.util.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The theme's jobs, driven through RootView as the host drives it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RootViewTest {
    private Activity activity;
    private RootView root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // root stays null only in a test that never builds one. Pausing clears the ball's running
        // flag, so its thread exits.
        if (root != null) {
            root.onPause();
        }
    }

    private RootView start(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        // Set to true here, so the first test can check that the flag follows this map.
        map.put("ishidemxnarbar", true);
        root = new RootView(activity, map);
        // onStart runs before setContentView, and a zero-length idle then runs whatever was posted
        // during attach.
        root.onStart(bundle);
        activity.setContentView(root);
        idle(0);
        return root;
    }

    /**
     * Base settings every test needs: date shown, 24-hour clock and battery at 50. The extra key
     * can replace one of them, as host("istime24", 0) does.
     */
    private static Bundle host(String key, Object value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isdisplaydate", true);
        bundle.putInt("istime24", 1);
        bundle.putInt("batterylevel", 50);
        // The put method depends on the value's runtime type. Anything that is not an Integer or
        // Boolean is cast to String, so any other type throws ClassCastException.
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else {
            bundle.putString(key, (String) value);
        }
        return bundle;
    }

    private static Bundle event(String type, int param) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("param", param);
        return bundle;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private <T> T child(Class<T> type) {
        // Only direct children are searched and the first match is returned, so nested views such
        // as the marquee in WeatherInfoView are reached through their own fields.
        ContentLayout content = (ContentLayout) root.getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        throw new AssertionError(type.getSimpleName() + " not built");
    }

    private static String now(String pattern) {
        // Formats the current moment with the JVM's default locale and time zone, to compare
        // against the views' text.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    @Test
    public void startCopiesHostValuesAndBuildsTheContent() {
        // An empty map and a null bundle: resume and events must do nothing, and no content is
        // built.
        root = new RootView(activity, new HashMap<>());
        root.onStart(null);
        root.onResume();
        root.onMonitor(event("call", 2));
        assertEquals(0, root.getChildCount());
        assertFalse(RootView.hideNavBar);

        start(host("lockbg", 0));
        assertTrue(RootView.hideNavBar);
        assertNotNull(root.getBackground());
        // 360 dp at xhdpi (2x) is 720 px. The height leaves out the status bar, so it is 1280
        // minus that bar's height.
        assertEquals(720, ScreenConfig.screenWidth);
        assertTrue(ScreenConfig.statusBarHeight > 0);
        assertEquals(1280 - ScreenConfig.statusBarHeight, ScreenConfig.screenHeight);
        // Six children: clock, date line, counts, weather, battery and ball, each found by class
        // below.
        assertEquals(6, ((ContentLayout) root.getChildAt(0)).getChildCount());
        for (Class<?> type : new Class<?>[] {ClockLayout.class, SecondaryInfoView.class,
                StatusInfoView.class, WeatherInfoView.class, BatteryView.class, BouncingBallView.class}) {
            child(type);
        }

        // lockbg 0 gives the root a background, and lockbg 3 gives none.
        start(host("lockbg", 3));
        assertNull(root.getBackground());
    }

    @Test
    public void clockShowsTimeWeekdayAndDateAndTicksOnlyWhileResumed() {
        start(host("istime24", 0)).onResume();
        // HOUR is the 12-hour field and is 0 at noon and midnight. The clock shows that as 12, in
        // two digits, so 3 pm appears as 03.
        int hour = Calendar.getInstance().get(Calendar.HOUR);
        assertEquals(String.format("%02d", hour == 0 ? 12 : hour), child(ClockLayout.class).timeView.getText().toString().substring(0, 2));
        root.onPause();

        start(host("istime24", 1)).onResume();
        ClockLayout clock = child(ClockLayout.class);
        // In 24-hour mode the format is HH:mm:ss. Only the hour is matched exactly, so the test
        // tolerates changing minutes and seconds.
        assertTrue(clock.timeView.getText().toString().matches(now("HH") + ":\\d\\d:\\d\\d"));
        // The weekday and date labels are the clock's third and fourth children, so reordering
        // ClockLayout's children breaks these lines.
        TextView week = (TextView) clock.getChildAt(2);
        TextView date = (TextView) clock.getChildAt(3);
        // The weekday is upper-cased, for example MONDAY.
        assertEquals(now("EEEE").toUpperCase(), week.getText().toString());
        assertEquals(now("MM-dd"), date.getText().toString());

        // Overwrite the text, then idle one second. A resumed clock must rewrite the time on its
        // own tick, and the same tick posts ClockRefreshTask, so the number holds the unpadded day
        // of the month.
        clock.timeView.setText("x");
        idle(1);
        assertNotEquals("x", clock.timeView.getText().toString());
        assertEquals(now("d"), clock.numberView.getText().toString());

        root.onPause();
        // After a pause, three seconds of idle must leave the marker untouched, which shows the
        // tick loop has stopped.
        clock.timeView.setText("x");
        idle(3);
        assertEquals("x", clock.timeView.getText().toString());
    }

    @Test
    public void systemTimeBroadcastsRefreshTheLabels() {
        start(host("dateformat", "yyyy"));
        SecondaryInfoView dateLine = child(SecondaryInfoView.class);
        // The receiver ignores the action, so refreshing on all three actions shows that each one
        // is in the registration filter.
        for (String action : new String[] {Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED}) {
            dateLine.setText("x");
            activity.sendBroadcast(new Intent(action));
            // idle(0) delivers the queued broadcast on the main looper.
            idle(0);
            assertEquals(now("yyyy"), dateLine.getText().toString());
        }
    }

    @Test
    public void dateLineFollowsTheHostFormatAndHidesWhenOff() {
        start(host("dateformat", "yyyy")).onResume();
        assertEquals(now("yyyy"), child(SecondaryInfoView.class).getText().toString());
        root.onPause();

        // ClockLayout turns the word Default into MM-dd before the date line reads it.
        start(host("dateformat", "Default")).onResume();
        assertEquals(now("MM-dd"), child(SecondaryInfoView.class).getText().toString());
        root.onPause();

        // Not resumed: visibility is set in the constructor, so start alone is enough.
        start(host("isdisplaydate", false));
        assertEquals(View.GONE, child(SecondaryInfoView.class).getVisibility());
    }

    @Test
    public void countsFollowStartAndCallAndSmsEvents() {
        Bundle bundle = host("call", 2);
        bundle.putInt("sms", 5);
        start(bundle);
        StatusInfoView status = child(StatusInfoView.class);
        assertEquals("Missed calls 2   Messages 5", status.getText().toString());

        // Both counts update together, because any event makes the view re-read both values from
        // ScreenConfig.
        root.onMonitor(event("call", 4));
        root.onMonitor(event("sms", 9));
        assertEquals("Missed calls 4   Messages 9", status.getText().toString());
    }

    @Test
    public void weatherShowsWhatItsEventCarriesAndScrollsOnlyWhileResumed() {
        start(host("isweatherserviceopened", true));
        MarqueeTextView line = child(WeatherInfoView.class).weatherView;
        // Empty until a weather event arrives. The service flag alone fills nothing.
        assertEquals("", line.getText().toString());

        Bundle weather = event("weather", 0);
        weather.putString("city", "Oslo");
        weather.putString("temperature", "-3°C");
        weather.putString("description", "Snow");
        root.onMonitor(weather);
        assertEquals("Oslo  -3°C  Snow", line.getText().toString());

        // Focus is what makes the marquee scroll: resume gives it focus and pause takes it away.
        assertFalse(line.isFocused());
        root.onResume();
        assertTrue(line.isFocused());
        root.onPause();
        assertFalse(line.isFocused());

        root.reflushWeatherInfo(true);
        // Index 0 is the first broadcast the application recorded, so any broadcast sent earlier
        // in this test would move the refresh intent.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.evrotia.goscreenlock.theme.cjpthestar.getjar.weatherreflush", sent.getAction());
        assertTrue(sent.getBooleanExtra("weather_isforce_reflush", false));
    }

    @Test
    public void batteryLabelFollowsStateAndLevel() {
        Bundle bundle = host("batterystate", 1);
        start(bundle).onResume();
        BatteryView battery = child(BatteryView.class);
        // The last TextView child of the battery view is taken as its label.
        TextView label = null;
        for (int i = 0; i < battery.getChildCount(); i++) {
            if (battery.getChildAt(i) instanceof TextView) {
                label = (TextView) battery.getChildAt(i);
            }
        }
        // While charging, the label is green 0xFF00FF00 on the charging drawable.
        assertLabel(label, "50%", 0xFF00FF00, R.drawable.battery_charging);

        root.onMonitor(event("batterystate", 0));
        assertLabel(label, "50%", ScreenConfig.batteryTextColor, R.drawable.battery_normal);
        root.onMonitor(event("batterylevel", 14));
        // 14 percent while not charging turns the label red on the low drawable.
        assertLabel(label, "14%", 0xFFFF0000, R.drawable.battery_low);
        root.onMonitor(event("batterylevel", 86));
        // At 86 with state 0 the charging look returns, so green and battery_charging depend on
        // the level as well as the state.
        assertLabel(label, "86%", 0xFF00FF00, R.drawable.battery_charging);

        // The battery's first child is animated while resumed, and pause clears that animation.
        assertNotNull(battery.getChildAt(0).getAnimation());
        root.onPause();
        assertNull(battery.getChildAt(0).getAnimation());
    }

    private static void assertLabel(TextView label, String text, int colour, int background) {
        assertEquals(text, label.getText().toString());
        assertEquals(colour, label.getCurrentTextColor());
        // getCreatedFromResId tells which drawable resource the background came from.
        assertEquals(background, shadowOf(label.getBackground()).getCreatedFromResId());
    }

    @Test
    public void ballStepsWhileResumedAndIsDrawnWhereItsStepsSay() throws Exception {
        start(host("lockbg", 0)).onResume();
        BouncingBallView ball = child(BouncingBallView.class);
        // A real sleep, not a looper idle, because the ball moves on its own thread. 1.5 s leaves
        // room for at least one one-second step.
        Thread.sleep(1500);
        assertTrue(ball.stepX > 0);
        root.onPause();
        // Waits for the thread to see the cleared flag, then checks that stepX no longer changes.
        Thread.sleep(1500);
        int stopped = ball.stepX;
        Thread.sleep(1500);
        assertEquals(stopped, ball.stepX);

        // Each hook flips a different channel, so the colour differs from the start after one hook
        // and after both.
        int colour = ball.paint.getColor();
        BouncingBallView.onMaxStepX(ball);
        assertNotEquals(colour, ball.paint.getColor());
        BouncingBallView.onMaxStepY(ball);
        assertNotEquals(colour, ball.paint.getColor());

        // Puts the ball at column 2, row 5 and draws it into a bitmap the view's size.
        ball.stepX = 2;
        ball.stepY = 5;
        Bitmap bitmap = Bitmap.createBitmap(ball.getWidth(), ball.getHeight(), Bitmap.Config.ARGB_8888);
        ball.draw(new Canvas(bitmap));
        // The view is square, so the width gives the cell size on both axes. Cell (2,5)'s centre
        // must be the paint colour, and cell (0,0)'s centre must be transparent 0.
        float cell = ball.getWidth() / 7.0F;
        assertEquals(ball.paint.getColor(), bitmap.getPixel((int) (2.5F * cell), (int) (5.5F * cell)));
        assertEquals(0, bitmap.getPixel((int) (0.5F * cell), (int) (0.5F * cell)));
    }

    @Test
    public void destroyStopsTicksUnregistersAndReleases() {
        start(host("lockbg", 0)).onResume();
        ThemeManager manager = ThemeManager.getInstance();
        ClockLayout clock = child(ClockLayout.class);
        SecondaryInfoView dateLine = child(SecondaryInfoView.class);
        // Stop and then destroy, with no pause in between.
        root.onStop();
        root.onDestroy();

        // Destroy alone must clear the ball's flag, since onPause was never called.
        assertFalse(child(BouncingBallView.class).running);
        clock.timeView.setText("x");
        dateLine.setText("x");
        // A tick after destroy must reach neither label, which shows the receiver is unregistered
        // and the clock loop has stopped.
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(2);
        assertEquals("x", clock.timeView.getText().toString());
        assertEquals("x", dateLine.getText().toString());
        // release() cleared the shared instance, so getInstance builds a new one.
        assertNotSame(manager, ThemeManager.getInstance());
    }
}
