// Stand-in for Flutter's embedding (FlutterEngine): holds a DartExecutor and a NavigationChannel; no Dart runs.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel();

    /** Creates an engine; the context is not needed by the stand-in. */
    public FlutterEngine(Context context) {
    }

    /** The messenger that carries this engine's method channels. */
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** The channel that receives the initial route. */
    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }
}
