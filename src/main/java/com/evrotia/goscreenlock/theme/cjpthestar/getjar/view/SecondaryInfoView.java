/*
 * A TextView showing the current date in a host-chosen pattern. Resume and every time tick both go
 * through updateDate. The constructor reads the font from ContentLayout and the display flag from
 * ScreenConfig, so both must be set before the view is built.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
        // Above the clock panel.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        flp.topMargin = ScreenScale.scaleHeight(12);
        setLayoutParams(flp);
        setTypeface(ContentLayout.font);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScale.scaleHeight(32));
        setTextColor(Color.WHITE);
        // The flag is checked only once, here. Later ticks still set the text of the hidden view.
        if (!ScreenConfig.displayDate) {
            setVisibility(View.GONE);
        }
    }

    private void updateDate() {
        // ScreenConfig.dateFormat is read on every call, so a format change shows at the next tick
        // or resume. With "yyyy" the line holds only the four-digit year.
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
