package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

/**
 * A view that refreshes on ContentLayout's time ticks.
 */
public interface TimeListener {
    void onTimeTick();
}
