package com.evrotia.goscreenlock.theme.cjpthestar.getjar.view;

/**
 * Tag tested by ContentLayout's start dispatch; it has no members.
 */
public interface Marker {
}
