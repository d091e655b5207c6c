// Stand-in for Flutter's plugin API (MethodCall): a method name and its arguments.
package io.flutter.plugin.common;

public final class MethodCall {
    /** The method name. */
    public final String method;
    /** The arguments as passed by the caller, not copied or encoded; may be null. */
    public final Object arguments;

    /** A call of method with arguments. */
    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
