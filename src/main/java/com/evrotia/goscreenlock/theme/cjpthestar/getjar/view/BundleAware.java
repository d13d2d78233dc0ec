package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

/**
 * Tag tested by ContentLayout's dispatch for the initial bundle; it has no members.
 */
public interface BundleAware {
}
