/*
 * A TextView showing ScreenConfig.callState and smsState on one line. It sets the text at
 * construction and again on every monitor event, whatever the event's type. It never reads the
 * bundle, so the counts are only as fresh as ScreenConfig.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Missed calls and unread messages, as the host last sent them in onStart or a monitor event.
 */
public final class StatusInfoView
        extends TextView
        implements MonitorListener {

    public StatusInfoView(Context context) {
        super(context);
        // Below the battery rings.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        flp.topMargin = ScreenScale.scaleHeight(890);
        setLayoutParams(flp);
        setTypeface(ContentLayout.font);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScale.scaleHeight(30));
        setTextColor(Color.WHITE);
        // Filled at build time, so the counts from onStart show before any event arrives.
        updateCounts();
    }

    private void updateCounts() {
        // With 2 missed calls and 5 messages the text is Missed calls 2   Messages 5, with three
        // spaces between the parts.
        setText("Missed calls " + ScreenConfig.callState + "   Messages " + ScreenConfig.smsState);
    }

    /**
     * RootView writes ScreenConfig before it forwards, so any event shows the latest counts.
     */
    @Override
    public final void onMonitor(Bundle bundle) {
        updateCounts();
    }
}
