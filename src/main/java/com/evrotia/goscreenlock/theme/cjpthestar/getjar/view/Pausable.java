/*
 * Single-call contract for views that must stop work when the screen pauses.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

/**
 * A view that takes only the pause call that ContentLayout dispatches.
 */
public interface Pausable {
    void onPause();
}
