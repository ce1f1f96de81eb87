// Stand-in for a Play-services certificate entry named by the lists in
// com.google.android.gms.common; like its neighbours it holds no decoded bytes.
package com.google.android.gms.common;

final class ab extends fd {
    ab(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return d_2.a("");
    }
}
