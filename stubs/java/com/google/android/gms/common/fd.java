// Stand-in for the Play-services certificate entry that the classes in
// com.google.android.gms.common extend: each subclass gives its own bytes through b().
package com.google.android.gms.common;

abstract class fd extends d_2 {
    fd(byte[] data) {
        super(data);
    }

    protected abstract byte[] b();
}
