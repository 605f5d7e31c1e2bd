package app.media;

import android.net.Uri;

public class UriUtils {

    public static String ensureScheme(String url) {
        if (url == null) {
            return "";
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            url = "file://" + url;
        }

        return url;
    }

}
