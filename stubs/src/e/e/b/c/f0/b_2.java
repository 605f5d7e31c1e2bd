// Stand-in for ExoPlayer's TrackSelector.
package e.e.b.c.f0;

public interface b_2 {
}
