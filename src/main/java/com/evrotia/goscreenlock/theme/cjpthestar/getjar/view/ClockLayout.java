/*
 * Shows a clock panel with time, weekday and date labels plus a number label filled by setNumber.
 * onResume writes the labels and schedules ClockTickTask after one second; that task refreshes the
 * time, posts refreshRunnable and reschedules itself while ScreenConfig.resumed holds, and onPause
 * removes both runnables from the shared handler. Minute ticks arrive through onTimeTick and
 * rewrite all three labels. As it is not a Lifecycle, ContentLayout reaches it through the
 * Resumable, Pausable and TimeListener branches.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpthestar.getjar.R;
import com.evrotia.goscreenlock.theme.cjpthestar.getjar.util.DisplayHelper;

public final class ClockLayout
        extends FrameLayout
        implements TimeListener, Pausable, Resumable {
    /**
     * Pattern for timeView; the constructor swaps in the kk pattern when ScreenConfig.timeMode is
     * 1.
     */
    String timeFormat = "hh:mm:ss";
    /**
     * Bound to the looper of the thread that builds the layout; both runnables are posted to it.
     */
    Handler handler = new Handler();
    Runnable tickRunnable = new ClockTickTask(this);
    Runnable refreshRunnable = new ClockRefreshTask(this);
    /**
     * Package-visible so ClockTickTask can write it.
     */
    TextView timeView;
    TextView numberView;
    private TextView weekView;
    private TextView dateView;

    /**
     * Guarded against a null numberView; the int is shown as plain decimal text.
     */
    static void setNumber(ClockLayout clockLayout, int number) {
        if (clockLayout.numberView != null) {
            clockLayout.numberView.setText("" + number);
        }
    }

    public ClockLayout(Context context) {
        super(context);
        // Sizes and margins mostly use the height scale, so the panel keeps its proportions.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ScreenScale.scaleHeight(410), ScreenScale.scaleHeight(150), Gravity.TOP | Gravity.LEFT);

        flp.topMargin = ScreenScale.scaleHeight(65);
        flp.leftMargin = ScreenScale.scaleHeight(150);
        setLayoutParams(flp);
        setBackgroundResource(R.drawable.time_bg);

        this.timeView = new TextView(context);
        this.timeView.setTypeface(ContentLayout.font);
        this.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScale.scaleHeight(50));
        this.timeView.setTextColor(Color.WHITE);
        this.timeView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.timeView.setTextScaleX(1.2F);
        FrameLayout.LayoutParams lpTvTime = new FrameLayout.LayoutParams(ScreenScale.scaleHeight(300), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        lpTvTime.leftMargin = ScreenScale.scaleHeight(32);
        lpTvTime.topMargin = ScreenScale.scaleHeight(25);

        addView(this.timeView, lpTvTime);

        this.numberView = new TextView(context);
        this.numberView.setTypeface(ContentLayout.font);
        this.numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScale.scaleHeight(28));
        FrameLayout.LayoutParams lpTvNumber = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);

        lpTvNumber.rightMargin = ScreenScale.scaleHeight(20);
        lpTvNumber.topMargin = ScreenScale.scaleHeight(50);
        addView(this.numberView, lpTvNumber);

        this.weekView = new TextView(context);
        this.weekView.setTypeface(ContentLayout.font);
        this.weekView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScale.scaleHeight(30));
        this.weekView.setTextColor(ScreenConfig.batteryTextColor);
        FrameLayout.LayoutParams lpTvWeek = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);

        // The weekday sits 75 scaled pixels below the time label and shares its left margin; the
        // date copies this top margin so both sit on one row.
        lpTvWeek.topMargin = (lpTvTime.topMargin + ScreenScale.scaleHeight(75));
        lpTvWeek.leftMargin = lpTvTime.leftMargin;
        addView(this.weekView, lpTvWeek);

        this.dateView = new TextView(context);
        this.dateView.setTypeface(ContentLayout.font);
        this.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScale.scaleHeight(30));
        this.dateView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lpTvDate = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);

        lpTvDate.topMargin = lpTvWeek.topMargin;
        // Uses the width scale, unlike the other margins in this panel.
        lpTvDate.rightMargin = ScreenScale.scaleWidth(20);
        addView(this.dateView, lpTvDate);

        // Read only here, so timeMode must be set (RootView.onStart) before construction; later
        // changes are not picked up.
        if (1 == ScreenConfig.timeMode) {
            this.timeFormat = "kk:mm:ss";
        }
        // Null, empty or any casing of "default" is replaced with MM-dd in the shared
        // ScreenConfig, not only in this view.
        if ((ScreenConfig.dateFormat == null) || (ScreenConfig.dateFormat.equals("")) ||
                (ScreenConfig.dateFormat.toLowerCase().equals("default"))) {
            ScreenConfig.dateFormat = "MM-dd";
        }
    }

    private void updateLabels(Context context) {
        // No null check is needed for timeView since the constructor always creates it.
        this.timeView.setText(DisplayHelper.formatDate(this.timeFormat, context));
        if (this.dateView != null) {
            this.dateView.setText(DisplayHelper.formatDate("MM-dd", context));
        }
        if (this.weekView != null) {
            // The weekday text is upper-cased using the default locale's rules.
            this.weekView.setText(DisplayHelper.formatDate("EEEE", context).toUpperCase());
        }
    }

    @Override
    public final void onPause() {
        // Both are removed because a tick may have posted refreshRunnable that has not run yet.
        this.handler.removeCallbacks(this.tickRunnable);
        this.handler.removeCallbacks(this.refreshRunnable);
    }

    @Override
    public final void onResume() {
        updateLabels(getContext());
        // RootView sets ScreenConfig.resumed only after this call returns, so the one-second delay
        // lets the first tick see it as true.
        this.handler.postDelayed(this.tickRunnable, 1000L);
    }

    @Override
    public final void onTimeTick() {
        updateLabels(getContext());
    }
}
