/*
 * Per-second tick for ClockLayout: refreshes the time label, posts the layout's refreshRunnable,
 * and reposts itself after 1000 ms only while ScreenConfig.resumed is true, so clearing that flag
 * ends the chain.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import com.evrotia.goscreenlock.theme.cjpthestar.getjar.util.DisplayHelper;

final class ClockTickTask
        implements Runnable {
    final ClockLayout clock;

    ClockTickTask(ClockLayout clockLayout) {
        this.clock = clockLayout;
    }

    @Override
    public final void run() {
        if (this.clock.timeView != null) {
            this.clock.timeView.setText(DisplayHelper.formatDate(this.clock.timeFormat, this.clock.getContext()));
        }
        this.clock.handler.post(this.clock.refreshRunnable);
        // Keep ticking every second while the lock screen is resumed
        if (ScreenConfig.resumed) {
            this.clock.handler.postDelayed(this, 1000L);
        }
    }
}
