// Stand-in for Flutter's embedding (DartExecutor): no Dart runs; method calls go in process, synchronously, between app handlers and a test-set "Dart side".
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {

    /** Plays the Dart code: receives every call the app makes on this engine's channels. */
    public interface DartSide {
        void onMethodCall(String channel, MethodCall call, MethodChannel.Result result);
    }

    private static final MethodChannel.Result IGNORED = new MethodChannel.Result() {
        @Override public void success(Object result) { }
        @Override public void error(String errorCode, String errorMessage, Object errorDetails) { }
        @Override public void notImplemented() { }
    };

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private volatile DartSide dartSide;
    private volatile DartEntrypoint entrypoint;

    /** Creates an executor with no handlers and no Dart side. */
    public DartExecutor() {
    }

    /** This executor, which is the engine's messenger. */
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** Records the entrypoint; later calls are ignored, as an engine runs Dart once. */
    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint == null) entrypoint = dartEntrypoint;
    }

    /** Sets (or with null removes) the Dart side that answers the app's calls. */
    public void setDartSide(DartSide dartSide) {
        this.dartSide = dartSide;
    }

    /** Registers (or with null removes) the app's handler for a channel name. */
    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    /** Hands an app call to the Dart side; without one the result gets notImplemented. */
    @Override
    public void sendMethodCall(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.Result reply = result == null ? IGNORED : result;
        DartSide side = dartSide;
        if (side == null) reply.notImplemented(); else side.onMethodCall(channel, call, reply);
    }

    /** Calls the app's handler for a channel as Dart would; none gives notImplemented, a thrown exception gives error("error", message, stack trace). */
    public void invokeFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.Result reply = result == null ? IGNORED : result;
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            reply.error("error", e.getMessage(), trace.toString());
        }
    }

    /** Names the Dart function an engine starts with. */
    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        /** An entrypoint for the named top-level Dart function. */
        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        /** The app's "main" function. */
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
