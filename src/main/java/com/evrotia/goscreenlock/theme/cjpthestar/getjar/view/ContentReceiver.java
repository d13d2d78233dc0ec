package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the system's time broadcasts into ContentLayout time ticks.
 */
final class ContentReceiver
        extends BroadcastReceiver {
    final ContentLayout content;

    ContentReceiver(ContentLayout contentLayout) {
        this.content = contentLayout;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_TIME_TICK.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)
                || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            this.content.onTimeTick();
        }
    }
}
