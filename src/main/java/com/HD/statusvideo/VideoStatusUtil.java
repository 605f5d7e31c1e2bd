/*
 * Holds one static helper that shows a short toast with the request-failed string for the given
 * context.
 */
package com.HD.statusvideo;

import android.content.Context;
import android.widget.Toast;

import com.honeydew.videostatuslyrical.statusdownloader.R;

public class VideoStatusUtil {

    /**
     * Tells the user that a request failed.
     */
    public static void handleError(Context context) {
        Toast.makeText(context, context.getString(R.string.error_request_failed), Toast.LENGTH_SHORT).show();
    }
}
