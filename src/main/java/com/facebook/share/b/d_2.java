/*
 * Share modes, one of which each handler reports from its a() method.
 */
package com.facebook.share.b;

public enum d_2
{
    AUTOMATIC,
    NATIVE,
    WEB,
    FEED;
}
