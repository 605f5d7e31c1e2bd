// Stand-in for ExoPlayer's Renderer.
package e.e.b.c;

public interface w {
}
