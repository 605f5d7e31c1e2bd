// Stand-in for ExoPlayer's DrmSessionManager.
package e.e.b.c.c0;

public interface a {
}
