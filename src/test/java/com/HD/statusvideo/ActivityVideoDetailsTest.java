/*
 * Checks the video details screen for several served video ids: what it shows, where its taps
 * lead, how back behaves, and how a video file is downloaded once to the app directory and then
 * played or shared. open sets AppHelper.selectedVideoId before starting the activity, because the
 * screen reads that id when it starts. sharePanelOn flips the share panel flag before open for the
 * same reason. putFile writes a file in advance, and because its content stays unchanged, a test
 * can see that an existing download was reused.
 */
package com.HD.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.serverlocal.PipServerActivity;
import com.example.util.AppHelper;
import com.example.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class ActivityVideoDetailsTest {
    /**
     * The content URI that each shared intent must end with; it points at the downloaded
     * sample.mp4.
     */
    private static final String STREAM = "stream=content://com.honeydew.videostatuslyrical.statusdownloader/status_files/sample.mp4";
    /**
     * The local file the screen downloads to; open and putFile set it so that fileContent and the
     * assertions read the same path.
     */
    private File video;

    private Device open(String id) {
        video = new File(AppHelper.appDirectory + "sample.mp4");
        AppHelper.selectedVideoId = id;
        Device device = new Device(null);
        device.step("start:ActivityVideoDetails");
        return device;
    }

    private void sharePanelOn() {
        AppPrefs.setShowSharePanel(RuntimeEnvironment.getApplication(), true);
    }

    private String text(Device device, String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    private int count(Device device, String list) {
        // Unlike Screens.count, this expects an adapter to be set.
        return ((RecyclerView) device.view(list)).getAdapter().getItemCount();
    }

    private void putFile(String content) throws Exception {
        video = new File(AppHelper.appDirectory + "sample.mp4");
        // Creates the app directory if needed so that the write succeeds.
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), content.getBytes());
    }

    private String fileContent() throws Exception {
        return new String(Files.readAllBytes(video.toPath()));
    }

    @Test
    public void showsTheVideoWithItsDescriptionThumbnailFirstThreeCommentsRelatedVideosAndBanners() {
        Device device = open("1");

        assertEquals("Love Song Status", text(device, "text"));
        assertEquals("0:30", text(device, "text_time"));
        // The description is loaded as HTML with a base URL, and the page must refer to the
        // bundled font and contain the description text.
        String page = shadowOf((WebView) device.view("web_desc")).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("file:///android_asset/fonts/Poppins-Medium_0.ttf") && page.contains("A short love song clip."));
        assertNotNull(((ImageView) device.view("image")).getDrawable());
        // Only three comments are previewed here; all five open from the all-comments link.
        assertEquals(3, count(device, "rv_comment_video"));
        assertFalse(device.view("txt_comment_no").isShown());
        assertEquals(2, count(device, "rv_most_video"));
        assertFalse(device.view("sharePanel").isShown());
        assertTrue(device.view("nativeCardLayout").isShown());
        // The banner ad view holds a shown child, whereas the notification case below has none.
        assertTrue(((ViewGroup) device.view("ad_view")).getChildAt(0).isShown());
    }

    @Test
    public void aVideoWithoutCommentsShowsTheNoCommentLine() {
        Device device = open("2");

        assertTrue(device.view("txt_comment_no").isShown());
        assertEquals(0, count(device, "rv_comment_video"));
    }

    @Test
    public void aRelatedVideoOpensItsOwnDetails() {
        Device device = open("1");
        device.step("item:rv_most_video:0");

        assertEquals("Romantic Rain", text(device, "text"));
        // The related video replaces the content of the same screen instead of stacking a new one.
        assertEquals(1, device.stack.size());
    }

    @Test
    public void allCommentsOpensEveryCommentOfTheVideo() {
        Device device = open("1");
        device.step("click:txt_comment_all");

        assertEquals(ActivityComment.class, device.top().getClass());
        assertEquals(5, count(device, "rv_comment"));
    }

    @Test
    public void theSharePanelShowsWhenSwitchedOn() {
        sharePanelOn();
        Device device = open("1");

        assertTrue(device.view("sharePanel").isShown());
    }

    @Test
    public void backCountsTowardsTheInterstitialLimitAndCloses() {
        Device device = open("1");
        device.step("back");

        // Back counts one screen pass and closes the screen, leaving the stack empty.
        assertEquals(1, AppHelper.screenPassCount);
        assertTrue(device.stack.isEmpty());
    }

    @Test
    public void openedFromANotificationBackGoesToTheMainScreen() {
        AppHelper.selectedVideoId = "1";
        Device device = new Device(null);
        // Opened as if from a notification, the screen adds no banner ad, and back starts
        // MainActivity in its place.
        device.step("start:ActivityVideoDetails:isNotification=bool:true");
        assertEquals(0, ((ViewGroup) device.view("ad_view")).getChildCount());
        device.step("back");

        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals(1, device.stack.size());
    }

    @Test
    public void anUnknownVideoIdShowsTheNoDataToast() {
        open("99");

        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareTapAfterAFailedLoadDoesNothing() {
        sharePanelOn();
        Device device = open("99");
        device.step("click:shareWhatsApp");

        assertEquals(ActivityVideoDetails.class, device.top().getClass());
        // Entry 0 of started() is the screen's own launch, so a size of 1 means the tap started
        // nothing.
        assertEquals(1, device.started().size());
    }

    @Test
    public void aLocalVideoIsDownloadedWithTheRingProgressThenPlayedFromTheFile() {
        Device device = open("3");
        // Clicked directly rather than through a step, so that the progress ring can be seen
        // before the download settles.
        device.view("image_play").performClick();
        assertTrue(device.view("image_play_progress").isShown());
        assertFalse(device.view("image_play").isShown());
        device.settle();

        assertEquals(PipServerActivity.class, device.top().getClass());
        assertEquals(Uri.fromFile(video).toString(), device.top().getIntent().getStringExtra("path"));
        assertTrue(video.length() > 0);
    }

    @Test
    public void aSecondPlayUsesTheFileAlreadyThere() throws Exception {
        putFile("kept");
        Device device = open("3");
        device.step("click:image_play");

        assertEquals(PipServerActivity.class, device.top().getClass());
        // The file keeps its content, so no new download replaced it.
        assertEquals("kept", fileContent());
    }

    @Test
    public void aFailedDownloadBringsThePlayButtonBackAndOpensNoPlayer() {
        Device device = open("6");
        device.step("click:image_play");

        // The download for id 6 fails: the screen stays, the play button comes back and no player
        // starts.
        assertEquals(ActivityVideoDetails.class, device.top().getClass());
        assertTrue(device.view("image_play").isShown());
        assertFalse(device.view("image_play_progress").isShown());
        assertEquals(1, device.started().size());
    }

    @Test
    public void theMenuShareDownloadsTheVideoThenSharesItsContentUri() {
        Device device = open("1");
        device.step("menu:menu_share");

        String shared = device.started().get(1);
        // The menu share sends a video/mp4 SEND intent that carries the file's content URI.
        assertTrue(shared, shared.startsWith("android.intent.action.SEND video/mp4") && shared.endsWith(STREAM));
        assertTrue(video.length() > 0);
    }

    @Test
    public void eachSharePanelButtonSharesToItsAppThroughAChooser() throws Exception {
        putFile("kept");
        sharePanelOn();
        Device device = open("1");
        String[] buttons = {"shareFb", "shareFbMessenger", "shareInsta", "shareSnap", "shareTwitter", "shareWhatsApp"};
        String[] apps = {"com.facebook.katana", "com.facebook.orca", "com.instagram.android", "com.snapchat.android",
                "com.twitter.android", "com.whatsapp"};
        // Started entries follow the click order, so entry i + 1 belongs to button i and its
        // target package.
        for (String button : buttons) device.step("click:" + button);

        for (int i = 0; i < apps.length; i++) {
            String shared = device.started().get(i + 1);
            assertTrue(shared, shared.startsWith("chooser for android.intent.action.SEND") && shared.contains(" to " + apps[i])
                    && shared.endsWith(STREAM));
        }
    }

    @Test
    public void aShareDownloadsTheFileOnceAndASecondShareUsesIt() throws Exception {
        sharePanelOn();
        Device device = open("1");
        device.step("click:shareWhatsApp");
        assertTrue(device.started().get(1).startsWith("chooser for"));
        // Overwrites the file that was just downloaded; if the second share downloaded again, the
        // content would no longer read kept.
        putFile("kept");
        device.step("menu:menu_share");

        assertTrue(device.started().get(2).endsWith(STREAM));
        assertEquals("kept", fileContent());
    }
}
