/*
 * Posted by BatteryArcView.onDraw to request the next animation frame through postInvalidate.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

final class InvalidateTask
        implements Runnable {
    final BatteryArcView view;

    InvalidateTask(BatteryArcView arcView) {
        this.view = arcView;
    }

    @Override
    public final void run() {
        this.view.postInvalidate();
    }
}
