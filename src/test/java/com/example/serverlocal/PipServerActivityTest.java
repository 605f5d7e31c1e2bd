/*
 * Tests, under Robolectric, of the server-video player reached from the video details screen.
 * Playing selected video 1 opens PipServerActivity, which plays the video's path in the player's
 * VideoView, and the pip button puts it in picture-in-picture. A new intent with another path
 * replays in the running activity.
 */
package com.example.serverlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.example.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class PipServerActivityTest {
    @Test
    public void playsTheVideoFromTheDetailsScreenAndItsPipButtonAsksForPictureInPicture() {
        // The selected video 1 is one whose play button opens PipServerActivity.
        AppHelper.selectedVideoId = "1";
        Device device = new Device(null);
        device.step("start:ActivityVideoDetails");
        device.step("click:image_play");

        assertEquals(PipServerActivity.class, device.top().getClass());
        assertEquals("https://api.statusvideo.example/videostatus/php/videos/sample.mp4",
                shadowOf((VideoView) ((ViewGroup) device.view("bvp")).getChildAt(0)).getVideoURIString());
        // The pip button must put the activity into picture-in-picture mode.
        device.step("click:pip");
        assertTrue(device.top().isInPictureInPictureMode());
    }

    @Test
    public void aNewVideoSentToTheRunningPlayerPlaysThere() {
        AppHelper.selectedVideoId = "1";
        Device device = new Device(null);
        device.step("start:ActivityVideoDetails");
        device.step("click:image_play");
        PipServerActivity player = (PipServerActivity) device.top();
        // Calls onNewIntent directly with a new path, as if another video were sent to the running
        // player.
        player.onNewIntent(new Intent().putExtra("path", "https://api.statusvideo.example/videostatus/php/videos/other.mp4"));
        device.settle();

        // The same activity stays on top, and its VideoView now holds the new path.
        assertEquals(player, device.top());
        assertEquals("https://api.statusvideo.example/videostatus/php/videos/other.mp4",
                shadowOf((VideoView) ((ViewGroup) device.view("bvp")).getChildAt(0)).getVideoURIString());
    }
}
