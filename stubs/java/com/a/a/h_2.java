// Crashlytics stand-in (not the real SDK, a service that can't run here): the crash-report kit
// handed to Fabric at start-up; it reports nothing.
package com.a.a;

public final class h_2 {
}
