// Stand-in for Play services' OnCompleteListener.
package e.e.b.e.j;

public interface d_2<T> {

    void a(i_2<T> task);
}
