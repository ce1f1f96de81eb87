/*
 * Feeds AldanoQrScaner synthetic camera frames. ZXing writers encode a text into a BitMatrix,
 * frame draws it dark on a white NV21 buffer, and scanner builds the activity from a SCAN intent
 * whose SCAN_MODE picks the formats. The tests check the result extras after a read, decode's
 * answer in each mode, and that a frame with no code leaves the scanner open.
 */
package com.almetra.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scanner reads a camera preview frame and returns the code's text. */
@RunWith(RobolectricTestRunner.class)
public class AldanoQrScanerTest {

    /** A preview frame (NV21: luminance plane, then chroma) showing the code on white. */
    static byte[] frame(BitMatrix code, int width, int height) {
        // NV21 holds width*height luminance bytes plus half as many chroma bytes. For 320x240 that
        // is 76800 + 38400 = 115200.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Setting every byte to 0xff turns the luminance plane white.
        java.util.Arrays.fill(nv21, (byte) 0xff);
        // The code is centred: a 200x200 code in 320x240 starts at left 60, top 20. A code larger
        // than the frame gives negative offsets.
        int left = (width - code.getWidth()) / 2, top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++)
            for (int x = 0; x < code.getWidth(); x++)
                if (code.get(x, y)) nv21[(top + y) * width + left + x] = 0;
        return nv21;
    }

    static AldanoQrScaner scanner(String mode) {
        Intent intent = new Intent("com.almetra.android.SCAN").putExtra("SCAN_MODE", mode);
        return Robolectric.buildActivity(AldanoQrScaner.class, intent).setup().get();
    }

    /**
     * The preview size set here goes with the frame to onPreviewFrame, so it must equal the
     * frame's width and height.
     */
    static Camera camera(int width, int height) {
        Camera camera = Camera.open();
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(width, height);
        camera.setParameters(p);
        return camera;
    }

    @Test
    public void qrFrameReturnsItsText() throws Exception {
        String text = "http://127.0.0.1:8686/qr/1001";
        AldanoQrScaner scanner = scanner("QR_CODE_MODE");
        // The QR code is drawn at 200x200 in a 320x240 frame, the same size given to the camera.
        scanner.onPreviewFrame(frame(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200), 320, 240), camera(320, 240));

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(text, result.getStringExtra("SCAN_RESULT"));
        assertEquals("QR_CODE", result.getStringExtra("SCAN_RESULT_FORMAT"));
    }

    /** The mode picks the formats read: a barcode is read in ONE_D_MODE only; a blank frame reads nothing. */
    @Test
    public void scanModeChoosesTheFormats() throws Exception {
        byte[] barcode = frame(new Code128Writer().encode("CARD-42", BarcodeFormat.CODE_128, 300, 80), 320, 240);

        // The same Code 128 frame decodes in ONE_D_MODE, but decode returns null in QR_CODE_MODE.
        assertEquals("CARD-42", scanner("ONE_D_MODE").decode(barcode, 320, 240).getText());
        assertEquals(null, scanner("QR_CODE_MODE").decode(barcode, 320, 240));

        AldanoQrScaner idle = scanner("QR_CODE_MODE");
        // new BitMatrix(10) is 10x10 with no module set, so the frame is plain white and the
        // scanner keeps running.
        idle.onPreviewFrame(frame(new BitMatrix(10), 320, 240), camera(320, 240));
        assertFalse(idle.isFinishing());
    }
}
