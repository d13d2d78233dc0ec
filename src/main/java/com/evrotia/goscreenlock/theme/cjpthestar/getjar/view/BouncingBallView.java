/*
 * Bouncing ball drawn into a square view at the bottom centre. onResume sets the volatile running
 * flag and starts a new AnimationTask thread, which changes stepX and stepY. onPause and onDestroy
 * only clear the flag. onDraw maps the current cell to pixels on a 7 by 7 grid, and the two static
 * hooks change the paint colour by XOR, one channel each.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A ball that AnimationTask moves one step a second over a 7 by 7 grid while resumed.
 */
public final class BouncingBallView
        extends View
        implements Lifecycle {
    /**
     * Read by AnimationTask's thread, which ends within a second of this turning false.
     */
    volatile boolean running = false;
    /**
     * Current column and row, 0 to 6. They are written by the animation thread and read by onDraw
     * on the UI thread.
     */
    int stepX = 0;
    int stepY = 0;
    int deltaX = 1;
    int deltaY = 1;
    final Paint paint = new Paint();

    public BouncingBallView(Context context) {
        super(context);
        // Both sides use scaleHeight, so the view is a square and the ball stays round on any
        // aspect ratio.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ScreenScale.scaleHeight(196), ScreenScale.scaleHeight(196), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        flp.bottomMargin = ScreenScale.scaleHeight(16);
        setLayoutParams(flp);
        this.paint.setAntiAlias(true);
        // The two hooks each flip one channel, so after a bounce on both edges the ball
        // turns yellow, and cyan again after the next.
        this.paint.setColor(Color.CYAN);
    }

    /**
     * Right edge reached: flips the red channel.
     */
    static void onMaxStepX(BouncingBallView view) {
        // Example: cyan 0xFF00FFFF becomes white 0xFFFFFFFF. Alpha is untouched, and a second call
        // gives back the previous colour.
        view.paint.setColor(view.paint.getColor() ^ 0x00FF0000);
    }

    /**
     * Bottom edge reached: flips the blue channel.
     */
    static void onMaxStepY(BouncingBallView view) {
        // Example: white 0xFFFFFFFF becomes yellow 0xFFFFFF00, and cyan becomes green.
        view.paint.setColor(view.paint.getColor() ^ 0x000000FF);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // A cell is a seventh of each side. For a 392-pixel view a cell is 56 px, so step (2,5)
        // puts the centre at (140, 308) with a radius of 22.4.
        float cellWidth = getWidth() / 7.0F;
        float cellHeight = getHeight() / 7.0F;

        canvas.drawCircle((this.stepX + 0.5F) * cellWidth, (this.stepY + 0.5F) * cellHeight,
                Math.min(cellWidth, cellHeight) * 0.4F, this.paint);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResume() {
        // The flag is set before the thread starts, so the thread's first check sees true. Every
        // resume starts a fresh thread.
        this.running = true;
        new Thread(new AnimationTask(this)).start();
    }

    @Override
    public final void onPause() {
        // stepX and stepY keep their values, so a later resume carries on from the same cell.
        this.running = false;
    }

    @Override
    public final void onDestroy() {
        this.running = false;
    }
}
