/*
 * Single-method callback interface; implementers receive onFinished, which takes no arguments.
 */
package app.player.events;

public interface PlayerEventListener {
    void onFinished();
}
