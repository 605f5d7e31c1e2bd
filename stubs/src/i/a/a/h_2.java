// Stand-in for the priority AsyncTask's thread priority.
package i.a.a;

public enum h_2 {
    HIGHEST
}
