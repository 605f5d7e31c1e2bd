/*
 * Opens the YouTube player from the details screen and checks that it loads the embed URL with
 * autoplay.
 */
package com.example.youtube;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.example.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class YoutubePlayTest {
    @Test
    public void playsTheVideoFromTheDetailsScreenInTheEmbedPlayer() {
        // The details screen reads this static field, so it is set before the start step creates
        // that screen; video 2 is expected to be a YouTube one.
        AppHelper.selectedVideoId = "2";
        Device device = new Device(null);
        device.step("start:ActivityVideoDetails");
        device.step("click:image_play");

        assertEquals(YoutubePlay.class, device.top().getClass());
        assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ?autoplay=1",
                shadowOf((WebView) device.view("videoWebView")).getLastLoadedUrl());
    }
}
