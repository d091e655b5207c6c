// Stand-in for Flutter's plugin API (MethodChannel): a named channel over a BinaryMessenger; calls are delivered synchronously on the calling thread.
package io.flutter.plugin.common;

public class MethodChannel {

    /** Handles calls arriving from Dart. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** Receives the answer to one call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;

    /** A channel with this name on this messenger. */
    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets (or with null removes) the handler for calls from Dart on this channel. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /** Calls a Dart method, ignoring the answer. */
    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Calls a Dart method; the answer goes to result, which may be null. */
    public void invokeMethod(String method, Object arguments, Result result) {
        messenger.sendMethodCall(name, new MethodCall(method, arguments), result);
    }
}
