package app.itemloader;

/**
 * The two analytics event kinds; the ordinal travels in the request Bundle "analytic".
 */
public enum EventType {
    IMPRESSION,
    REACH
}
