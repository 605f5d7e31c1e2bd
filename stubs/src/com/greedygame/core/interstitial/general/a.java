// Stand-in for GreedyGame's interstitial ad listener.
package com.greedygame.core.interstitial.general;

public interface a {

    void a(com.greedygame.core.adview.modals.a error);

    void l();

    void p();

    void q();

    void s();
}
