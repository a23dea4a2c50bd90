// Stand-in for Play Core's InstallException (served only as an AAR), under its minified name: an install error code.
package ic;

public final class a_2 extends RuntimeException {
    public a_2(int errorCode, int kind) {
        super("Install Error(" + errorCode + ")");
    }
}
