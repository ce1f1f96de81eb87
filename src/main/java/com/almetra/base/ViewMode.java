/*
 * The two layouts setViewMode switches between: plain list or grid.
 */
package com.almetra.base;

public enum ViewMode {LISTVIEW, GRIDVIEW}
