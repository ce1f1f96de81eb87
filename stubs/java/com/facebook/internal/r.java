// Facebook SDK stand-in: gives the parameters of a native share (a = current, b = legacy form).
package com.facebook.internal;

import android.os.Bundle;

public interface r {
    Bundle a();

    Bundle b();
}
