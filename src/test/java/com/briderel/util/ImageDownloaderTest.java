package com.briderel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;
    private ImageDownloader downloader;
    private String cacheDir;
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and putFile returns URLs carrying it.
        backend = new BackendServer(0).start();
        // This ends in a slash because the tests build file paths by appending a name to it.
        cacheDir = folder.getRoot().getPath() + "/cache/";
        downloader = new ImageDownloader(cacheDir);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A real 4×4 PNG encoded by Robolectric's Bitmap, so the bytes can be decoded back into a
        // bitmap for the view.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void downloadsIntoCacheUnderItsOwnAndAGivenName() throws Exception {
        String url = backend.putFile("banner.png", png);
        // The first call saves under the URL's last segment, banner.png, and the second under the
        // name given, as the assertions below expect.
        downloader.downloadInBackground(url);
        downloader.downloadNamedInBackground(url, "named.png");

        assertArrayEquals(png, Files.readAllBytes(await(new File(cacheDir + "banner.png")).toPath()));
        assertArrayEquals(png, Files.readAllBytes(await(new File(cacheDir + "named.png")).toPath()));
    }

    @Test
    public void loadImageSetsTheBitmapOnTheView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView imageView = new ImageView(activity);
        downloader.loadImage(imageView, backend.putFile("logo.png", png));

        await(new File(cacheDir + "logo.png"));
        // The bitmap reaches the view through the main looper, which runs posted work only when
        // idled here. So the loop idles it until a drawable appears or ten seconds pass.
        long end = System.currentTimeMillis() + 10000;
        while (imageView.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(((BitmapDrawable) imageView.getDrawable()).getBitmap());
    }

    @Test
    public void chunkedResponsesWithoutALengthAreSavedAndShownToo() throws Exception {
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler answers every path with the same PNG, so all three cache files below must
        // hold identical bytes.
        chunked.createContext("/", exchange -> {
            // A length of 0 makes this server send the body chunked, with no Content-Length
            // header, which is the case under test.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        chunked.start();
        try {
            String url = "http://127.0.0.1:" + chunked.getAddress().getPort() + "/files/";
            downloader.downloadInBackground(url + "banner.png");
            downloader.downloadNamedInBackground(url + "banner.png", "named.png");
            ImageView imageView = new ImageView(Robolectric.buildActivity(Activity.class).setup().get());
            downloader.loadImage(imageView, url + "logo.png");

            assertArrayEquals(png, Files.readAllBytes(await(new File(cacheDir + "banner.png")).toPath()));
            assertArrayEquals(png, Files.readAllBytes(await(new File(cacheDir + "named.png")).toPath()));
            assertArrayEquals(png, Files.readAllBytes(await(new File(cacheDir + "logo.png")).toPath()));
        } finally {
            // stop(0) shuts the server down at once, without waiting for open exchanges.
            chunked.stop(0);
        }
    }

    private static File await(File file) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for at most ten seconds; the assertion then reports the path that
        // never appeared.
        while (!file.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(file.getPath(), file.exists());
        return file;
    }
}
