/*
 * Tests, under Robolectric, of the Dailymotion player reached from the video details screen.
 * Playing opens DailyMotionPlay, which loads the video's embed URL in its WebView, and the pip
 * button puts it in picture-in-picture. A new intent sent to the running player reloads the
 * WebView in place.
 */
package com.example.dailymotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.example.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class DailyMotionPlayTest {
    @Test
    public void playsTheVideoFromTheDetailsScreenAndItsPipButtonAsksForPictureInPicture() {
        // The selected video 5 is one whose play button opens the Dailymotion player.
        AppHelper.selectedVideoId = "5";
        Device device = new Device(null);
        device.step("start:ActivityVideoDetails");
        device.step("click:image_play");

        assertEquals(DailyMotionPlay.class, device.top().getClass());
        assertEquals("https://www.dailymotion.com/embed/video/x7tgad0?autoplay=1",
                shadowOf((WebView) device.view("dmWebVideoView")).getLastLoadedUrl());
        // The pip button must put the activity into picture-in-picture mode.
        device.step("click:pip");
        assertTrue(device.top().isInPictureInPictureMode());
    }

    @Test
    public void aNewVideoSentToTheRunningPlayerPlaysThere() {
        AppHelper.selectedVideoId = "5";
        Device device = new Device(null);
        device.step("start:ActivityVideoDetails");
        device.step("click:image_play");
        DailyMotionPlay player = (DailyMotionPlay) device.top();
        // Calls onNewIntent directly with a new id, as if another video were sent to the running
        // player.
        player.onNewIntent(new Intent().putExtra("id", "x8abcd1"));
        device.settle();

        // The same player instance stays on top and loads the new id's embed URL.
        assertEquals(player, device.top());
        assertEquals("https://www.dailymotion.com/embed/video/x8abcd1?autoplay=1",
                shadowOf((WebView) device.view("dmWebVideoView")).getLastLoadedUrl());
    }
}
