/*
 * Single-line TextView whose marquee scrolling follows its own focused flag rather than real
 * focus. isFocused reports the flag, which TextView checks before running a marquee, and a focus
 * loss is ignored while the flag is set. Resume sets the flag and requests focus; start and pause
 * clear it and drop focus.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

public class MarqueeTextView
        extends TextView
        implements Lifecycle {
    private boolean focused = false;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMarquee();
    }

    private void initMarquee() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Gaining focus is always passed up; a loss is passed up only when the flag is clear, so
        // the marquee keeps running while it is set.
        if (gainFocus) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        } else if (!focused) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        }
    }

    @Override
    public boolean isFocused() {
        return this.focused;
    }

    private void setFocusState(boolean state) {
        this.focused = state;
        if (this.focused) {
            requestFocus();
        } else {
            try {
                // Set View's focused flag (2) so clearFocus() really drops the focused state
                Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mPrivateFlags");

                field.setAccessible(true);
                field.setInt(this, field.getInt(this) | 2);
                clearFocus();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        setFocusState(true);
    }

    @Override
    public final void onStart() {
        setFocusState(false);
    }

    @Override
    public final void onPause() {
        setFocusState(false);
    }

    @Override
    public final void onDestroy() {
    }
}
