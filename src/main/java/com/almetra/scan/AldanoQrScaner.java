/*
 * Opens the camera in onResume, shows its preview on the layout's surface and releases it in
 * onPause. Each preview frame goes to onPreviewFrame, which decodes its luminance plane with a
 * reader limited to the formats chosen in onCreate. The first success returns RESULT_OK to the
 * caller and finishes the activity, and the done flag makes any later frame a no-op.
 */
package com.almetra.scan;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * The camera scanner that ExternalScanActivity starts (action com.almetra.android.SCAN): shows the
 * camera preview, decodes each preview frame with zxing and returns the first code read as
 * SCAN_RESULT (and SCAN_RESULT_FORMAT). SCAN_MODE is QR_CODE_MODE or ONE_D_MODE.
 */
public class AldanoQrScaner extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * One reader serves all frames: its hints are set once in onCreate and its state is reset
     * after each decode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    /**
     * Set once a code is read, so frames that still arrive before finish() takes effect are
     * ignored.
     */
    private boolean done = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.capture);

        EnumSet<BarcodeFormat> formats;
        // Any SCAN_MODE other than ONE_D_MODE, including none, scans for QR codes only.
        if ("ONE_D_MODE".equals(getIntent().getStringExtra("SCAN_MODE"))) {
            formats = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
        } else {
            formats = EnumSet.of(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);

        SurfaceView preview = (SurfaceView) findViewById(ViewIds.preview_view);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is reopened on each resume because onPause released it. If the surface
        // already exists, surfaceCreated is called here to attach the preview.
        if (camera == null) {
            camera = Camera.open();
            SurfaceHolder holder = ((SurfaceView) findViewById(ViewIds.preview_view)).getHolder();
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                surfaceCreated(holder);
            }
        }
        // The callback is set again on every resume because onPause cleared it.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing in onPause frees the camera, and nulling the field makes onResume open it
        // again.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                // The 90-degree rotation affects only the displayed preview; frames given to
                // onPreviewFrame keep the sensor's orientation.
                camera.setDisplayOrientation(90);
            }
        } catch (IOException e) {
            // If the display cannot be attached, the failure is only printed and the activity
            // stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** Decodes one NV21 preview frame; the first code read ends the scan. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (done || data == null) {
            return;
        }
        // The current preview size sets how many bytes of data are read as luminance.
        Camera.Size size = cam.getParameters().getPreviewSize();
        Result result = decode(data, size.width, size.height);
        if (result != null) {
            done = true;
            // The reply keeps the action of the intent that started the scan.
            Intent intent = new Intent(getIntent().getAction());
            intent.putExtra("SCAN_RESULT", result.getText());
            intent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /** The luminance (Y) plane of the frame, binarized and read; null when no code is found. */
    Result decode(byte[] data, int width, int height) {
        // Only the first width*height bytes are read: for a 640x480 NV21 frame that is the
        // 307200-byte Y plane. The crop covers the whole frame and the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code found, a failed checksum or a bad format all throw ReaderException and give
            // null, so the next frame is tried.
            return null;
        } finally {
            // Reset runs on success and on failure alike, so no decode state carries over to the
            // next frame.
            reader.reset();
        }
    }
}
