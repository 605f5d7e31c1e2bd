// Stand-in for ExoPlayer's ExoPlayerImpl: only the shape app.player.PlayerImpl extends.
package e.e.b.c;

import android.os.Handler;

import e.e.b.c.c0.a;
import e.e.b.c.f0.b_2;

/**
 * The constructors keep no arguments, and y0 does nothing.
 */
public class n {

    public n(w[] renderers, o loadControl, b_2 trackSelector, boolean useLazyPreparation,
             Handler eventHandler, d_2 eventListener, a drmSessionManager, int minLoadableRetryCount) {
    }

    public n(w renderer, o loadControl, b_2 trackSelector, boolean useLazyPreparation,
             Handler eventHandler, d_2 eventListener, a drmSessionManager, int minLoadableRetryCount) {
    }

    protected void y0(int state) {
    }

    public interface d_2 {
    }
}
