// Stand-in for Play Core's TaskCompletionSource (served only as an AAR), under its minified name.
package bb;

public final class g_2 {
    public volatile Exception exception;

    public void setException(Exception e) {
        exception = e;
    }
}
