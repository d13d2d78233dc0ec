/*
 * Hosts the lock screen widgets and relays lifecycle, monitor and time events to them. The
 * constructor registers a receiver for time tick, time change and timezone change broadcasts,
 * loads the shared font, then builds the six child widgets in drawing order. Each public event
 * method maps to a code, and dispatchEvent walks the whole view tree depth-first, calling
 * whichever interface each view implements. onDestroy unregisters the receiver, so it must run
 * exactly once per construction.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ContentLayout
        extends FrameLayout
        implements Lifecycle {
    /**
     * Static and read by child constructors, so it has to be loaded before any child is created.
     */
    public static Typeface font;
    private ContentReceiver receiver;
    private Bundle initialBundle;
    private Bundle monitorBundle;

    public ContentLayout(Context context) {
        super(context);
        this.receiver = new ContentReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registered on the given context; onDestroy unregisters through getContext(), which
        // returns this same context.
        context.registerReceiver(this.receiver, filter);

        // Only the first layout reads the asset; later ones reuse the static typeface.
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/font.ttf");
        }
        addView(new ClockLayout(context));
        addView(new SecondaryInfoView(context));
        addView(new StatusInfoView(context));
        addView(new WeatherInfoView(context));
        addView(new BatteryView(context));
        addView(new BouncingBallView(context));
    }

    @Override
    public final void onStart() {
        dispatchEvent(this, 1);
    }

    @Override
    public final void onResume() {
        dispatchEvent(this, 2);
    }

    @Override
    public final void onPause() {
        dispatchEvent(this, 3);
    }

    @Override
    public final void onDestroy() {
        getContext().unregisterReceiver(this.receiver);
        dispatchEvent(this, 4);
    }

    public final void onMonitor(Bundle bundle) {
        // Stored first because dispatchEvent reads this field rather than taking the bundle as an
        // argument.
        this.monitorBundle = bundle;
        dispatchEvent(this, 6);
    }

    public final void onTimeTick() {
        dispatchEvent(this, 7);
    }

    // Event codes: 1 start, 2 resume, 3 pause, 4 destroy, 6 monitor, 7 time tick; sent to all descendants
    private void dispatchEvent(ViewGroup parent, int eventCode) {
        // Children are visited in index order, each before its own descendants.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            try {
                // A view implementing Lifecycle gets only the Lifecycle call; the narrower
                // interfaces are used only for views without it.
                switch (eventCode) {
                    case 1:
                        if ((view instanceof Lifecycle)) {
                            ((Lifecycle) view).onStart();
                        } else if ((view instanceof Marker)) {
                        }
                        break;
                    case 2:
                        if ((view instanceof Lifecycle)) {
                            ((Lifecycle) view).onResume();
                        } else if ((view instanceof Resumable)) {
                            ((Resumable) view).onResume();
                        }
                        break;
                    case 3:
                        if ((view instanceof Lifecycle)) {
                            ((Lifecycle) view).onPause();
                        } else if ((view instanceof Pausable)) {
                            ((Pausable) view).onPause();
                        }
                        break;
                    case 4:
                        if ((view instanceof Lifecycle)) {
                            ((Lifecycle) view).onDestroy();
                        } else if ((view instanceof Destroyable)) {
                            ((Destroyable) view).onDestroy();
                        }
                        break;
                    case 5:
                        if (((view instanceof BundleAware)) && (this.initialBundle != null)) {
                        }
                    case 6:
                        if (((view instanceof MonitorListener)) && (this.monitorBundle != null)) {
                            ((MonitorListener) view).onMonitor(this.monitorBundle);
                        }
                    case 7:
                        if ((view instanceof TimeListener)) {
                            ((TimeListener) view).onTimeTick();
                        }
                        break;
                }
            } catch (Exception ignored) {
            }
            // Recursion happens even when this view's handler threw, since the catch above
            // swallows exceptions per view, so one failing widget does not stop the rest.
            if ((view instanceof ViewGroup)) {
                dispatchEvent((ViewGroup) view, eventCode);
            }
        }
    }
}
