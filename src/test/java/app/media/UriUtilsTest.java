/*
 * Checks UriUtils.ensureScheme on three inputs: null gives an empty result, a bare path gains the
 * file scheme, and an https URL comes back unchanged.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriUtilsTest {
    @Test
    public void nullGivesEmptyABarePathGetsFileAndAUrlKeepsItsScheme() {
        assertEquals("", UriUtils.ensureScheme(null));
        assertEquals("file:///sdcard/a.mp4", UriUtils.ensureScheme("/sdcard/a.mp4"));
        assertEquals("https://api.statusvideo.example/a.mp4", UriUtils.ensureScheme("https://api.statusvideo.example/a.mp4"));
    }
}
