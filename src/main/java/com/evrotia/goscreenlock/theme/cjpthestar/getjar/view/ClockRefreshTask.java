/*
 * A Runnable that reads today's day of the month from Calendar and passes it to
 * ClockLayout.setNumber for the clock it was built with.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import java.util.Calendar;

/**
 * Posted on every clock tick: sets the number label to the day of the month.
 */
final class ClockRefreshTask
        implements Runnable {
    final ClockLayout clock;

    ClockRefreshTask(ClockLayout clockLayout) {
        this.clock = clockLayout;
    }

    @Override
    public final void run() {
        // Calendar.getInstance uses the default time zone, so the number changes at local midnight
        // and carries no leading zero.
        ClockLayout.setNumber(this.clock, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }
}
