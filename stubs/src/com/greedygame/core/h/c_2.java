// Stand-in for GreedyGame's prefetch listener.
package com.greedygame.core.h;

import com.greedygame.core.adview.modals.a;

public interface c_2 {

    void a();

    void b(String unitId);

    void c(String unitId, a error);
}
