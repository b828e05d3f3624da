/*
 * Reports whether a view can scroll sideways in a given direction.
 */
package com.mivator.widget;

public interface HorizontalScrollable {
    boolean canScrollHorizontal(int direction);
}
