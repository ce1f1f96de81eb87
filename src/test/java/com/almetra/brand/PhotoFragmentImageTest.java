package com.almetra.brand;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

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

    @Before
    public void setUp() throws Exception {
        BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/photo.png", exchange -> {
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
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/photo.png";
        JSONArray photos = new JSONArray().put(new JSONObject().put("url", url).put("status", "true"));
        final p host = Robolectric.buildActivity(p.class).setup().get();
        PhotoFragment fragment = PhotoFragment.newInstance(photos, host, "page");
        host.g().a().a(android.R.id.content, fragment).a();

        final View[] page = new View[1];
        waitFor(() -> {
            View view = fragment.getView();
            page[0] = view == null ? null : view.findViewById(ViewIds._image);
            return page[0] != null && view.findViewById(ViewIds.progressBar1).getVisibility() == View.GONE;
        });

        Drawable shown = ((ImageView) page[0]).getDrawable();
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        assertEquals(7, bitmap.getWidth());
        assertEquals(5, bitmap.getHeight());
    }
}
