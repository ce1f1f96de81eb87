// Stand-in for the Play-services certificate-data base class that the files in
// src/main/java/com/google/android/gms/common extend and list (not the real library).
// a(String) stands for the decoding of hidden certificate strings: it decodes nothing and gives
// no bytes, so no certificate check can ever match one of these entries.
package com.google.android.gms.common;

abstract class d_2 {
    d_2(byte[] data) {
    }

    static byte[] a(String hidden) {
        return new byte[0];
    }
}
