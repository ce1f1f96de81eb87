package com.almetra.cache;

/**
 * Marks the menu pager as built; MenuSlideFragment builds its pager only while this is unset.
 */
public class MenuCache {
}
