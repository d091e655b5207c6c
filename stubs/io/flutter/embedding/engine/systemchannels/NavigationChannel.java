// Stand-in for Flutter's embedding (NavigationChannel): keeps the initial route instead of sending it to Dart.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    private volatile String initialRoute;

    /** Records the route the Dart app would start on. */
    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }
}
