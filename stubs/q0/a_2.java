// Stand-in for AndroidX core's Consumer (served only as an AAR), under its minified name.
package q0;

public interface a_2<T> {
    void accept(T t);
}
