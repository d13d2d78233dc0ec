/*
 * Draws the battery ring as a bitmap chosen by level and battery state, then erases a pie slice
 * starting at 12 o'clock so only a share of the ring matching the level stays visible. updateAngle
 * turns ScreenConfig.batteryLevel into degrees and requests a redraw; it runs on start, on resume
 * and on each battery monitor event. While resumed with batteryState 1, onDraw grows the visible
 * arc one degree per frame and reposts a redraw through InvalidateTask every 10 ms, looping back
 * to the level. onDestroy recycles and nulls the three bitmaps.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpthestar.getjar.R;

public final class BatteryArcView
        extends View
        implements Lifecycle, Destroyable, MonitorListener {
    /**
     * Degrees of ring kept visible, computed as level*360/100: 0 at level 0, 360 at level 100.
     */
    private int batteryAngle = 0;
    /**
     * Extra degrees added during the state-1 animation; reset to 0 once angle plus offset passes
     * 362.
     */
    private int animOffset = 0;
    private final int size = ScreenScale.scaleHeight(620);
    /**
     * True only between onResume and onPause; gates the repeating animation in onDraw.
     */
    private boolean animating = false;
    private PorterDuffXfermode clearMode = null;
    /**
     * Field initializers run after the View constructor, so getResources() works here; each bitmap
     * is pre-scaled to size×size so onDraw can draw it at 0,0 without scaling.
     */
    private Bitmap chargingBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.battery5_charging), this.size, this.size, true);
    private Bitmap lowBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.battery5_low), this.size, this.size, true);
    private Bitmap fullBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.battery5_full), this.size, this.size, true);
    private RectF arcBounds = new RectF(0.0F, 0.0F, this.size, this.size);
    private Paint paint;

    public BatteryArcView(Context context) {
        super(context);
        // DST_OUT keeps destination pixels only where the source is transparent, so the filled arc
        // drawn with this mode erases what it covers.
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        this.arcBounds = new RectF(0.0F, 0.0F, this.size, this.size);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(ScreenConfig.batteryTextColor);
    }

    @Override
    public final void onStart() {
        // The layout size is set here because BatteryView adds this view without layout
        // parameters.
        setLayoutParams(new FrameLayout.LayoutParams(this.size, this.size));
        updateAngle();
    }

    @Override
    public final void onResume() {
        this.animating = true;
        updateAngle();
    }

    @Override
    public final void onPause() {
        this.animating = false;
    }

    @Override
    public final void onDestroy() {
        this.animating = false;
        if (this.chargingBitmap != null) {
            if (!this.chargingBitmap.isRecycled()) {
                this.chargingBitmap.recycle();
            }
            this.chargingBitmap = null;
        }
        if (this.lowBitmap != null) {
            if (!this.lowBitmap.isRecycled()) {
                this.lowBitmap.recycle();
            }
            this.lowBitmap = null;
        }
        if (this.fullBitmap != null) {
            if (!this.fullBitmap.isRecycled()) {
                this.fullBitmap.recycle();
            }
            this.fullBitmap = null;
        }
    }

    public final void updateAngle() {
        // Integer math truncates: level 37 gives 37*360/100 = 133 degrees.
        this.batteryAngle = (ScreenConfig.batteryLevel * 360 / 100);
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        try {
            // The offscreen layer makes DST_OUT erase only this view's bitmap, not what lies
            // beneath.
            int saveCount = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

            // Uses the same thresholds as BatteryView.updateBatteryState: state 1 or a level above
            // 85 draws the full image, below 15 the low image, otherwise the charging image.
            if (ScreenConfig.batteryState == 1) {
                canvas.drawBitmap(this.fullBitmap, 0.0F, 0.0F, this.paint);
            } else if (ScreenConfig.batteryLevel < 15) {
                canvas.drawBitmap(this.lowBitmap, 0.0F, 0.0F, this.paint);
            } else if (ScreenConfig.batteryLevel > 85) {
                canvas.drawBitmap(this.fullBitmap, 0.0F, 0.0F, this.paint);
            } else {
                canvas.drawBitmap(this.chargingBitmap, 0.0F, 0.0F, this.paint);
            }
            // Cut away the part of the ring above the current level
            this.paint.setXfermode(this.clearMode);
            if ((this.animating) && (ScreenConfig.batteryState == 1)) {
                // The sweep starts at -90 (the top) and runs clockwise over 360 minus the visible
                // degrees; at level 50 with offset 30, 210 degrees stay and 150 are erased.
                canvas.drawArc(this.arcBounds, -90.0F, 360 - (this.batteryAngle + this.animOffset), true, this.paint);
                this.animOffset += 1;
                // At level 50 the offset climbs to 183, where 180+183 exceeds 362, then restarts
                // at 0.
                if (this.batteryAngle + this.animOffset > 362) {
                    this.animOffset = 0;
                }
                // Reposting from every frame keeps redraws coming about every 10 ms until
                // animating clears or the state leaves 1.
                postDelayed(new InvalidateTask(this), 10L);
            } else {
                canvas.drawArc(this.arcBounds, -90.0F, 360 - this.batteryAngle, true, this.paint);
            }
            // The mode is cleared before restoring so later bitmap draws with this shared paint
            // are not erasures.
            this.paint.setXfermode(null);

            canvas.restoreToCount(saveCount);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onMonitor(Bundle bundle) {
        // Precondition: the bundle carries a non-null "type", or equals throws.
        String type = bundle.getString("type");

        if (type.equals("batterystate")) {
            updateAngle();
        } else if (type.equals("batterylevel")) {
            updateAngle();
        }
    }
}
