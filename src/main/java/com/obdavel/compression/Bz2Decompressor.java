/*
 * Converts text to and from bzip2. compress encodes UTF-8 text, compresses it and returns the
 * bytes as one-line base64. decompress takes raw bzip2 bytes, not base64, and decodes its output
 * as UTF-8.
 */
package com.obdavel.compression;

import android.util.Base64;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * bzip2 codec of the loader and the analytics upload.
 */
public class Bz2Decompressor {

    /** UTF-8 text → bzip2 → base64. */
    public static String compress(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BZip2CompressorOutputStream bz2 = new BZip2CompressorOutputStream(out);
        bz2.write(text.getBytes("UTF-8"));
        // Closing the bzip2 stream before reading out the buffer writes the last block and the end
        // marker; without it the returned data is cut short.
        bz2.close();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** bzip2 bytes → UTF-8 text. */
    public static String decompress(byte[] data) throws IOException {
        BZip2CompressorInputStream bz2 = new BZip2CompressorInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = bz2.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        bz2.close();
        return out.toString("UTF-8");
    }
}
