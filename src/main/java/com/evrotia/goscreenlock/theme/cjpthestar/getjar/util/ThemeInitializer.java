/*
 * Passes the host's context to the shared ThemeManager, creating a new instance first if none
 * exists or the last one was released.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.util;

import android.content.Context;

/**
 * Called by each RootView constructor to set ThemeManager up for the host's context.
 */
public final class ThemeInitializer {
    public static void init(Context context) {
        ThemeManager.getInstance().setContext(context);
    }
}
