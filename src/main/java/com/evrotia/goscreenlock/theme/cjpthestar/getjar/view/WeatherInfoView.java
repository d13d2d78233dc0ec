package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.os.Bundle;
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
        // Gravity 49 is TOP | CENTER_HORIZONTAL, below the call and message counts.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ScreenScale.scaleWidth(600), -2, 49);

        flp.topMargin = ScreenScale.scaleHeight(945);
        setLayoutParams(flp);

        this.weatherView = new MarqueeTextView(context, null);
        this.weatherView.setTypeface(ContentLayout.font);
        this.weatherView.setTextSize(0, ScreenScale.scaleHeight(30));
        this.weatherView.setTextColor(-1);
        addView(this.weatherView, -1, -2);
    }

    @Override
    public final void onMonitor(Bundle bundle) {
        String type = bundle.getString("type");

        if (type.equals("weather")) {
            this.weatherView.setText(bundle.getString("city") + "  " + bundle.getString("temperature") + "  "
                    + bundle.getString("description"));
        }
    }
}
