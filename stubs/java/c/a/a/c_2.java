// Stand-in for the dialog library behind c.a.a (not served anywhere reachable): a click callback.
package c.a.a;

public interface c_2 {
    void a();
}
