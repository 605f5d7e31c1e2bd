// Stand-in for the priority AsyncTask's task priority.
package i.a.a;

public enum i_2 {
    HIGHEST
}
