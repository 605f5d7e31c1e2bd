/*
 * Starts VimeoNoPip straight from an intent with an id extra and checks the URL its WebView
 * loaded.
 */
package com.example.vimeo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runner.Device;

@RunWith(RobolectricTestRunner.class)
public class VimeoNoPipTest {
    @Test
    public void opensWithTheSameExtrasAndPlaysTheVideo() {
        Device device = new Device(null);
        // The value has no int: or bool: prefix, so Device puts id in as a String extra.
        device.step("start:VimeoNoPip:id=76979871");

        assertEquals("https://player.vimeo.com/video/76979871?autoplay=1",
                shadowOf((WebView) device.view("videoWebView")).getLastLoadedUrl());
    }
}
