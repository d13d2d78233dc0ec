/*
 * Lazily builds a single shared ThemeManager that holds a Context. ThemeInitializer sets that
 * context, and release() clears both the context and the static slot, so the next getInstance()
 * creates a fresh object.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.util;

import android.content.Context;

/**
 * The one theme instance for the host's context. release() lets go of it, so a theme started
 * again begins fresh.
 */
public final class ThemeManager {
    private static ThemeManager instance;
    private Context context;

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    void setContext(Context context) {
        this.context = context;
    }

    public void release() {
        this.context = null;
        instance = null;
    }
}
