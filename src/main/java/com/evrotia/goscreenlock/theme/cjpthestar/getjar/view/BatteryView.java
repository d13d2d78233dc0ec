/*
 * Builds the battery widget as a square stack of seven icon images, a percent label and a
 * BatteryArcView on top, all at the same scaled size. While resumed, the images spin with
 * per-index durations and directions; pause clears their animations. Resume and battery monitor
 * events refresh the label's text, background and color from ScreenConfig and make the arc
 * recompute its angle. Lifecycle calls are forwarded to chargeView, and because ContentLayout's
 * dispatch also descends into this layout, chargeView gets each event directly too, so its
 * handlers run twice per event.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpthestar.getjar.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class BatteryView
        extends FrameLayout
        implements Lifecycle, MonitorListener {
    /**
     * Drawn bottom to top in this order; the two tables below share the same index, so all three
     * need seven entries.
     */
    private static final int[] batteryIcons = {
            R.drawable.battery1, R.drawable.battery2, R.drawable.battery3, R.drawable.battery4, R.drawable.battery5,
            R.drawable.battery6, R.drawable.battery7
    };
    /**
     * Milliseconds per turn; 0 leaves that image still, as for indices 3 and 4.
     */
    private static final int[] animDurations = {
            2000, 5000, 4000, 0, 0, 3000, 3000
    };
    /**
     * true turns toward +360 and false toward -359, so neighboring images can spin opposite ways.
     */
    private static final boolean[] animReversed = {
            false, true, false, true, false, true, false
    };
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private final int size = ScreenScale.scaleHeight(620);
    private TextView percentView;
    /**
     * Package-visible; added last so it draws over the images and the label.
     */
    BatteryArcView chargeView;

    public BatteryView(Context context) {
        super(context);

        // The same 620 size in BatteryArcView keeps the ring and images aligned.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.size, this.size, Gravity.CENTER);

        // With center gravity, the bottom margin moves the whole widget up by the scaled 100.
        params.bottomMargin = ScreenScale.scaleHeight(100);
        setLayoutParams(params);

        for (int i = 0; i < 7; i++) {
            ImageView iv = new ImageView(context);

            iv.setImageResource(batteryIcons[i]);
            // Every image fills the full size×size square, so they overlap exactly.
            addView(iv, this.size, this.size);
            this.imageViews.add(iv);
        }

        this.percentView = new TextView(context);
        this.percentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScale.scaleHeight(28));
        this.percentView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        this.percentView.setTextColor(ScreenConfig.batteryTextColor);
        this.percentView.setTypeface(ContentLayout.font);
        this.percentView.setText(ScreenConfig.batteryLevel + "%");

        this.percentView.setBackgroundResource(R.drawable.battery_normal);

        // The label is a scaled 108×50 box centered over the stack.
        FrameLayout.LayoutParams lpTv = new FrameLayout.LayoutParams(ScreenScale.scaleHeight(108), ScreenScale.scaleHeight(50), Gravity.CENTER);

        addView(this.percentView, lpTv);

        this.chargeView = new BatteryArcView(getContext());
        addView(this.chargeView);
    }

    private void setAnimating(boolean animating) {
        if (animating) {
            int i = 0;

            // i advances with the iterator so it indexes both tables in step with imageViews.
            for (Iterator<ImageView> iterator = this.imageViews.iterator(); iterator.hasNext(); i++) {
                ImageView iv = iterator.next();
                int duration = animDurations[i];
                boolean reversed = animReversed[i];

                if (duration > 0) {
                    int target = reversed ? 360 : -359;

                    // Each image spins about its own center.
                    RotateAnimation animation = new RotateAnimation(0.0F, target, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

                    animation.setInterpolator(new LinearInterpolator());
                    // Linear timing with infinite repeats gives a steady spin, e.g. index 0 turns
                    // once every 2000 ms.
                    animation.setDuration(duration);
                    // Repeats until clearAnimation in pause.
                    animation.setRepeatCount(Animation.INFINITE);
                    iv.startAnimation(animation);
                }
            }
        } else {
            Iterator<ImageView> iterator = this.imageViews.iterator();

            while (iterator.hasNext()) {
                ImageView iv = iterator.next();

                iv.clearAnimation();
            }
        }
    }

    /**
     * Same thresholds as BatteryArcView's bitmap choice: state 1 or a level above 85 shows the
     * charging background in green, below 15 the low background in red, otherwise the normal
     * background in the theme text color.
     */
    private void updateBatteryState() {
        Log.e("ddd", "updateBatteryState: ScreenConfig.batteryLevel = " + ScreenConfig.batteryLevel + "ScreenConfig.batteryState =" + ScreenConfig.batteryState);
        this.percentView.setText(ScreenConfig.batteryLevel + "%");
        if (ScreenConfig.batteryState == 1) {
            this.percentView.setBackgroundResource(R.drawable.battery_charging);
            this.percentView.setTextColor(Color.GREEN);
        } else if (ScreenConfig.batteryLevel < 15) {
            this.percentView.setBackgroundResource(R.drawable.battery_low);
            this.percentView.setTextColor(Color.RED);
        } else if (ScreenConfig.batteryLevel > 85) {
            this.percentView.setBackgroundResource(R.drawable.battery_charging);
            this.percentView.setTextColor(Color.GREEN);
        } else {
            this.percentView.setBackgroundResource(R.drawable.battery_normal);
            this.percentView.setTextColor(ScreenConfig.batteryTextColor);
        }
    }

    @Override
    public final void onStart() {
        this.chargeView.onStart();
    }

    @Override
    public final void onResume() {
        // State is refreshed before animating so the label reflects values that changed while
        // paused.
        updateBatteryState();
        setAnimating(true);
        this.chargeView.onResume();
    }

    @Override
    public final void onPause() {
        setAnimating(false);
        this.chargeView.onPause();
    }

    @Override
    public final void onDestroy() {
        this.chargeView.onDestroy();
    }

    @Override
    public final void onMonitor(Bundle bundle) {
        // Requires a non-null "type"; other types are ignored.
        String type = bundle.getString("type");

        if (type.equals("batterystate")) {
            updateBatteryState();
            this.chargeView.updateAngle();
        } else if (type.equals("batterylevel")) {
            updateBatteryState();
            this.chargeView.updateAngle();
        }
    }
}
