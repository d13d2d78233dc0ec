/*
 * Single-call contract for views that refresh when the screen resumes.
 */
package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

/**
 * A view that takes only the resume call that ContentLayout dispatches.
 */
public interface Resumable {
    void onResume();
}
