// Stand-in for the Flutter embedding's MethodChannel.Result (the engine is not served as a jar): the reply to one
// plugin call.
package channel;

public interface ChannelResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
