/*
 * A FrameLayout 600 design units wide holding one MarqueeTextView. That view's text is rebuilt
 * from the city, temperature and description keys of a weather event. Other event types leave the
 * line unchanged, so it stays empty until the first weather event.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One scrolling line with the weather that the host's "weather" monitor events carry. The
 * MarqueeTextView takes its lifecycle calls from ContentLayout's dispatch as a descendant.
 */
public final class WeatherInfoView
        extends FrameLayout
        implements MonitorListener {
    final MarqueeTextView weatherView;

    public WeatherInfoView(Context context) {
        super(context);
        // Below the call and message counts.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ScreenScale.scaleWidth(600), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        flp.topMargin = ScreenScale.scaleHeight(945);
        setLayoutParams(flp);

        this.weatherView = new MarqueeTextView(context, null);
        this.weatherView.setTypeface(ContentLayout.font);
        this.weatherView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScale.scaleHeight(30));
        this.weatherView.setTextColor(Color.WHITE);
        // The marquee fills the frame's width, so it has all 600 units to scroll in.
        addView(this.weatherView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onMonitor(Bundle bundle) {
        String type = bundle.getString("type");

        if (type.equals("weather")) {
            // Example: Oslo, -3°C and Snow give Oslo  -3°C  Snow, with two spaces between the
            // parts. A missing key shows up as the text null.
            this.weatherView.setText(bundle.getString("city") + "  " + bundle.getString("temperature") + "  "
                    + bundle.getString("description"));
        }
    }
}
