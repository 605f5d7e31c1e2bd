/*
 * Checks how InAppManager fetches, versions and stores the promoted apps feed and its images. Each
 * test starts a Device, either triggers a request or lets the startup request run, and then calls
 * settle before reading the saved version, JSON and item list through AppPrefs. One test answers
 * from its own loopback socket server, which cuts every body short, to check that a broken image
 * download leaves no file behind.
 */
package com.HD.InApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.HD.InApps.network.ApiRequest;
import com.example.util.AppHelper;
import com.example.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class InAppManagerTest {
    /**
     * A saved feed at version 1 with no items, used to show that an update at the same version
     * leaves the saved JSON untouched.
     */
    private static final String OLD_FEED = "{\"version\":1,\"list\":[]}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPrefs prefs = new AppPrefs();

    @Test
    public void withNoSavedFeedTheFeedIsFetchedItsImagesDownloadedAndSavedWithItsVersion() throws Exception {
        Device device = new Device(null);

        // Nothing has been saved before settling, so the item list starts empty.
        assertTrue(InAppManager.getInstance(app).getInAppItems().isEmpty());
        device.settle();

        assertEquals(1, prefs.getInappVersion(app));
        assertEquals("Photo Frames", InAppManager.getInstance(app).getInAppItems().get(0).appName);
        File image = new File(AppHelper.otherDirectory, "photo_frames_icon.png");
        // The image may finish writing after settle, so this polls every 100 ms for up to 100
        // rounds, about 10 seconds, until the file has content.
        for (int i = 0; i < 100 && image.length() == 0; i++) Thread.sleep(100);
        assertTrue(image.length() > 0);
    }

    @Test
    public void anImageWhoseDownloadBreaksOffLeavesNoFileBehind() throws Exception {
        // Port 0 lets the system pick a free port; the server listens only on loopback and is
        // closed when the try block ends.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                // Each answer is cut off after its first chunk of the body.
                while (true) {
                    try (Socket s = server.accept()) {
                        BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                        // Reads the request up to the blank line that ends its headers.
                        while (!request.readLine().isEmpty()) {
                        }
                        // Sends a chunked answer with one 10-byte chunk (a is hex for 10) and
                        // closes without the final zero-size chunk, so the body breaks off.
                        s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\na\r\n0123456789\r\n".getBytes());
                    } catch (Exception e) {
                        // Once the server socket is closed, accept fails and the thread ends.
                        return;
                    }
                }
            }).start();
            Device device = new Device(null);
            // Requests made from here on go to the server that cuts its answers short.
            AppHelper.accountApiBase = "http://localhost:" + server.getLocalPort() + "/";

            InAppManager.getInstance(app).requestUpdate();
            device.settle();

            assertEquals(1, prefs.getInappVersion(app));
            // The broken download of the icon must not leave a partial file.
            assertFalse(new File(AppHelper.otherDirectory, "photo_frames_icon.png").exists());
        }
    }

    @Test
    public void aNewerVersionOnTheServerReplacesTheSavedFeed() {
        Device device = new Device(null);
        // The saved feed is at version 0, older than the server's 1, so the update must replace it
        // with the server's 3 items.
        prefs.setInappJson(app, "{\"version\":0,\"list\":[]}");

        InAppManager.getInstance(app).requestUpdate();
        device.settle();

        assertEquals(1, prefs.getInappVersion(app));
        assertEquals(3, InAppManager.getInstance(app).getInAppItems().size());
    }

    @Test
    public void theSameVersionIsNotProcessedAgain() {
        Device device = new Device(null);
        prefs.setInappJson(app, OLD_FEED);
        // The saved JSON and the stored version both say 1, matching the server, so the update
        // must not rewrite the feed.
        prefs.setInappVersion(app, 1);

        InAppManager.getInstance(app).requestUpdate();
        device.settle();

        assertEquals(OLD_FEED, prefs.getInappJson(app));
    }

    @Test
    public void aFailedRequestTellsTheUser() {
        Device device = new Device(null);

        // A path the server does not serve makes the request fail.
        new ApiRequest(app, InAppManager.getInstance(app)).fetch(AppHelper.accountApiBase + "missing.php", 1);
        device.settle();

        assertEquals(app.getString(com.honeydew.videostatuslyrical.statusdownloader.R.string.error_request_failed),
                ShadowToast.getTextOfLatestToast());
    }
}
