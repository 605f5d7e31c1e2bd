/*
 * A single-method callback that passes an Intent to whoever implements it.
 */
package app.callback;

import android.content.Intent;

public interface IntentCallback {
    void handleIntent(Intent intent);
}
