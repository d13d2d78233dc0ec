package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpthestar.getjar.util.DisplayHelper;

/**
 * Date line over the clock panel, in ScreenConfig.dateFormat, which ClockLayout has already
 * defaulted. It is gone when the host turns the date off.
 */
public final class SecondaryInfoView
        extends TextView
        implements TimeListener, Resumable {

    public SecondaryInfoView(Context context) {
        super(context);
        // Gravity 49 is TOP | CENTER_HORIZONTAL, above the clock panel.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-2, -2, 49);

        flp.topMargin = ScreenScale.scaleHeight(12);
        setLayoutParams(flp);
        setTypeface(ContentLayout.font);
        setTextSize(0, ScreenScale.scaleHeight(32));
        setTextColor(-1);
        if (!ScreenConfig.displayDate) {
            setVisibility(View.GONE);
        }
    }

    private void updateDate() {
        setText(DisplayHelper.formatDate(ScreenConfig.dateFormat, getContext()));
    }

    @Override
    public final void onResume() {
        updateDate();
    }

    @Override
    public final void onTimeTick() {
        updateDate();
    }
}
