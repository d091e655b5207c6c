// Stand-in for Flutter's plugin API (BinaryMessenger): only what MethodChannel needs; calls pass as objects, nothing is encoded.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers (or with null removes) the app's handler for calls arriving from Dart on a channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends an app call on a channel to the Dart side; result may be null. */
    void sendMethodCall(String channel, MethodCall call, MethodChannel.Result result);
}
