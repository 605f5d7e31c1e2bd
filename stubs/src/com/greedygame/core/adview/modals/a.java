// Stand-in for GreedyGame's ad error model; the stand-in SDK never fails, so it is never made.
package com.greedygame.core.adview.modals;

public class a {
}
