/*
 * Subclasses n and adds no state or behaviour of its own. Both constructors pass every argument
 * unchanged to the matching superclass constructor: one takes an array of w and the other a single
 * w. The y0 override only calls super.y0 with the same state.
 */
package app.player;

import android.os.Handler;

import e.e.b.c.f0.b_2;
import e.e.b.c.n;
import e.e.b.c.o;
import e.e.b.c.w;

public class PlayerImpl extends n {

    public PlayerImpl(
            w[] renderers,
            o loadControl,
            b_2 trackSelector,
            boolean useLazyPreparation,
            Handler eventHandler,
            n.d_2 eventListener,
            e.e.b.c.c0.a drmSessionManager,
            int minLoadableRetryCount
    ) {
        super(
                renderers,
                loadControl,
                trackSelector,
                useLazyPreparation,
                eventHandler,
                eventListener,
                drmSessionManager,
                minLoadableRetryCount
        );
    }

    /**
     * Takes the same eight arguments as the array constructor, except that a single w replaces the
     * array.
     */
    public PlayerImpl(
            w renderer,
            o loadControl,
            b_2 trackSelector,
            boolean useLazyPreparation,
            Handler eventHandler,
            n.d_2 eventListener,
            e.e.b.c.c0.a drmSessionManager,
            int minLoadableRetryCount
    ) {
        super(
                renderer,
                loadControl,
                trackSelector,
                useLazyPreparation,
                eventHandler,
                eventListener,
                drmSessionManager,
                minLoadableRetryCount
        );
    }

    @Override
    protected void y0(int state) {
        // Calling super with the untouched value keeps the superclass handling of every state.
        super.y0(state);
    }
}
