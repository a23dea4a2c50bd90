// Stand-in for androidx.webkit's boundary reflection helper (served only as an AAR): views an invocation handler as an
// interface.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryUtil {
    private BoundaryUtil() {
    }

    public static <T> T castTo(Class<T> type, InvocationHandler handler) {
        if (handler == null) return null;
        return type.cast(Proxy.newProxyInstance(BoundaryUtil.class.getClassLoader(), new Class<?>[]{type}, handler));
    }
}
