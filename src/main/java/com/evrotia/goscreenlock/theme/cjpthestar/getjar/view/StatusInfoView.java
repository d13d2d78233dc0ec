package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.os.Bundle;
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
        // Gravity 49 is TOP | CENTER_HORIZONTAL, below the battery rings.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-2, -2, 49);

        flp.topMargin = ScreenScale.scaleHeight(890);
        setLayoutParams(flp);
        setTypeface(ContentLayout.font);
        setTextSize(0, ScreenScale.scaleHeight(30));
        setTextColor(-1);
        updateCounts();
    }

    private void updateCounts() {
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
