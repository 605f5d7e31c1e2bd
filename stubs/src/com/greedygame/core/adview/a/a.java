// Stand-in for GreedyGame's banner ad listener.
package com.greedygame.core.adview.a;

public interface a {

    void a(com.greedygame.core.adview.modals.a error);

    void b();

    void c();

    void d();

    void l();
}
