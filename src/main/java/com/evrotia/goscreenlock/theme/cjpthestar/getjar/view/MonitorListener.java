/*
 * Receives each host event bundle. Implementers read its "type" and the other keys themselves.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.os.Bundle;

/**
 * A view that takes the host's monitor bundles, forwarded by RootView through ContentLayout.
 */
public interface MonitorListener {
    void onMonitor(Bundle bundle);
}
