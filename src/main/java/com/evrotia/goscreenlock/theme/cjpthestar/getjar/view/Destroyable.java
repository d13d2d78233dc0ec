/*
 * Lets a view get only teardown from ContentLayout, without the other lifecycle calls.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

/**
 * A view that takes only the destroy call that ContentLayout dispatches.
 */
public interface Destroyable {
    void onDestroy();
}
