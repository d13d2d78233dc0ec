/*
 * Sends every broadcast it receives to its ContentLayout's onTimeTick and never looks at the
 * action. The intent filter used at registration therefore decides which system events refresh the
 * clock and date.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the system's time broadcasts into ContentLayout time ticks. ContentLayout registers it
 * for the time tick, time set and time zone actions only.
 */
final class ContentReceiver
        extends BroadcastReceiver {
    final ContentLayout content;

    ContentReceiver(ContentLayout contentLayout) {
        this.content = contentLayout;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.content.onTimeTick();
    }
}
