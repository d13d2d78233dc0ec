/*
 * Runnable that animates a BouncingBallView by writing the owner's step counters and deltas
 * directly, and ends only when owner.running turns false. Each pass asks for a redraw with
 * postInvalidate, which may be called from any thread.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

final class AnimationTask
        implements Runnable {
    final BouncingBallView owner;

    AnimationTask(BouncingBallView bouncingBallView) {
        this.owner = bouncingBallView;
    }

    @Override
    public final void run() {
        // Steps both counters back and forth between 0 and 6, once per second
        while (owner.running) {
            owner.stepX = (owner.stepX + owner.deltaX);
            owner.stepY = (owner.stepY + owner.deltaY);
            // The bounds are checked after the step: starting at 0 with delta 1 gives 1..6, then
            // 5..0, then climbs again.
            if (owner.stepX == 6) {
                owner.deltaX = -1;
                BouncingBallView.onMaxStepX(owner);
            } else if (owner.stepX == 0) {
                owner.deltaX = 1;
            }
            if (owner.stepY == 6) {
                owner.deltaY = -1;
                BouncingBallView.onMaxStepY(owner);
            } else if (owner.stepY == 0) {
                owner.deltaY = 1;
            }
            owner.postInvalidate();
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
