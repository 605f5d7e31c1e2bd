// Stand-in for ExoPlayer's LoadControl.
package e.e.b.c;

public interface o {
}
