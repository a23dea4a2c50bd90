// Stand-in for the Flutter engine's MethodChannel (not served as a jar): a call goes to the handler that the Flutter
// side registered, or is not implemented when there is none.
package channel;

import java.util.function.BiFunction;

public class Dispatcher {
    public final String name;
    private BiFunction<String, Object, Object> handler;

    public Dispatcher(String name) {
        this.name = name;
    }

    public void setMethodCallHandler(BiFunction<String, Object, Object> handler) {
        this.handler = handler;
    }

    public void call(String method, Object arguments, ChannelResult result) {
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            result.success(handler.apply(method, arguments));
        } catch (RuntimeException e) {
            result.error(e.getClass().getSimpleName(), e.getMessage(), null);
        }
    }
}
