/*
 * Opens the Vimeo player from the details screen. It then checks the embed URL its WebView loaded,
 * and that the pip button puts the activity in picture-in-picture mode.
 */
package com.example.vimeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.example.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class VimeoTest {
    @Test
    public void playsTheVideoFromTheDetailsScreenAndItsPipButtonAsksForPictureInPicture() {
        // The details screen reads this static selection, so it is set before Device starts that
        // screen; video 4 is expected to be a Vimeo one.
        AppHelper.selectedVideoId = "4";
        Device device = new Device(null);
        device.step("start:ActivityVideoDetails");
        device.step("click:image_play");

        assertEquals(Vimeo.class, device.top().getClass());
        assertEquals("https://player.vimeo.com/video/76979871?autoplay=1",
                shadowOf((WebView) device.view("videoWebView")).getLastLoadedUrl());
        device.step("click:pip");
        assertTrue(device.top().isInPictureInPictureMode());
    }
}
