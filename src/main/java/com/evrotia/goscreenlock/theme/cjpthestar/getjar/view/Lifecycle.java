/*
 * Contract for all four lifecycle calls. BouncingBallView uses it to start and stop its thread.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

/**
 * A view that takes every lifecycle call that ContentLayout dispatches.
 */
public interface Lifecycle {
    void onStart();

    void onResume();

    void onPause();

    void onDestroy();
}
