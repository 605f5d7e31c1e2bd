/*
 * Combines a layout-direction helper that needs a Context with static helpers for count
 * formatting, connectivity checks, and a blocking HTTP GET that returns the body as text. Only
 * applyRtlLayout uses the stored context; the static methods take everything they need as
 * arguments.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.honeydew.videostatuslyrical.statusdownloader.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkHelper {

    private Context context;

    public NetworkHelper(Context c) {
        this.context = c;
    }

    /**
     * Switches the window to right-to-left only when the isRTL string resource equals "true" and
     * the device runs API 17 or newer, where setLayoutDirection exists. Otherwise the window keeps
     * its direction.
     */
    public void applyRtlLayout(Window window) {
        if (context.getResources().getString(R.string.isRTL).equals("true") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Shortens counts to thousands, millions or billions with at most two decimals. The base-10
     * digit exponent is lowered to a multiple of 3 to choose the suffix: 123456 has exponent 5,
     * lowered to 3, and 123.456 rounds to 123.46, giving "123.46k"; 1500 gives "1.5k". Values
     * under 1000, zero and negatives come back as the plain number. Passing null throws
     * NullPointerException on unboxing.
     */
    public static String formatCount(Integer number) {
        String[] sl = {"k", "m", "b", "t"};
        // Zero is special-cased because log10(0) is negative infinity. For a negative number,
        // log10 is NaN, which casts to 0.
        int size = (number != 0) ? (int) Math.log10(number) : 0;
        if (size >= 3) {
            while (size % 3 != 0) {
                size = size - 1;
            }
        }
        double notation = Math.pow(10, size);
        String result = (size >= 3) ? +(Math.round((number / notation) * 100) / 100.0d) + sl[(size / 3) - 1] : +number + "";
        return result;
    }

    /**
     * Returns true as soon as any network listed by the ConnectivityManager is CONNECTED. A
     * missing manager or an empty list gives false.
     */
    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        if (netInfo != null) {
            for (int i = 0; i < netInfo.length; i++) {
                if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Performs a GET on urlLink and returns the body. It returns null when the status is not 200
     * or when any exception is thrown, such as a malformed URL or an I/O error, and the exception
     * is only printed. It runs on the calling thread, and Android throws
     * NetworkOnMainThreadException if that is the main thread.
     */
    public static String fetchUrlContent(String urlLink) {
        HttpURLConnection urlConnection = null;
        String result = null;
        try {
            URL url = new URL(urlLink);
            // The Firebase Performance wrapper records timing for this request. A non-HTTP URL
            // fails the cast, and the catch turns that into a null result.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //success
                InputStream responseStream = urlConnection.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int c;
                while ((c = responseStream.read()) != -1) {
                    buffer.write(c);
                }
                byte[] bb = buffer.toByteArray();
                // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
                result = new String(bb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path after the connection object exists, including failures.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

}
