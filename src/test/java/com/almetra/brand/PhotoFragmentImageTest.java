package com.almetra.brand;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.p;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import app.resources.ViewIds;

/**
 * The brand photo pager: PhotoFragment, added through the shrunk support-library layer, pages its
 * photos with BrandSectionAdapter, which fetches each one through the image-loader layer (the real
 * Universal Image Loader) into the page's ImageView and then hides the page's spinner.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoFragmentImageTest {

    private HttpServer server;
    private final AtomicInteger photoRequests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/photo.png", exchange -> {
            photoRequests.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void photoPageShowsTheDownloadedImage() throws Exception {
        ImageView image = showPhoto("/photo.png");

        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(7, bitmap.getWidth());
        assertEquals(5, bitmap.getHeight());
    }

    /** A photo the server doesn't have still ends the page's spinner, through the failure callback. */
    @Test
    public void missingPhotoEndsTheSpinner() throws Exception {
        ImageView image = showPhoto("/missing.png");

        Drawable shown = image.getDrawable();
        assertTrue(!(shown instanceof BitmapDrawable) || ((BitmapDrawable) shown).getBitmap().getWidth() != 7);
    }

    /** A photo whose status is "false" loses its cached copy and is fetched again; others come from the cache. */
    @Test
    public void brokenPhotoIsFetchedAgain() throws Exception {
        showPhoto("/photo.png");
        int fetched = photoRequests.get();
        showPhoto("/photo.png");
        assertEquals(fetched, photoRequests.get());

        showPhoto("/photo.png", "false");
        assertTrue(photoRequests.get() > fetched);
    }

    private ImageView showPhoto(String path) throws Exception {
        return showPhoto(path, "true");
    }

    /** Opens PhotoFragment on one photo at the path and waits until its page's spinner is hidden. */
    private ImageView showPhoto(String path, String status) throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        JSONArray photos = new JSONArray().put(new JSONObject().put("url", url).put("status", status));
        final p host = Robolectric.buildActivity(p.class).setup().get();
        final PhotoFragment fragment = PhotoFragment.newInstance(photos, host, "page");
        host.g().a().a(android.R.id.content, fragment).a();

        final View[] page = new View[1];
        waitFor(() -> {
            View view = fragment.getView();
            page[0] = view == null ? null : view.findViewById(ViewIds._image);
            return page[0] != null && view.findViewById(ViewIds.progressBar1).getVisibility() == View.GONE;
        });
        return (ImageView) page[0];
    }
}
