// Stand-in for Flutter's embedding (FlutterActivity): a plain Activity that asks its subclass for an engine; no Dart runs, no FlutterView is shown.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    /** Fetches the engine from provideFlutterEngine, as the host does while the activity is created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        provideFlutterEngine(this);
    }

    /** Subclasses hand over an engine here; the default provides none. */
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    /** The launch intent's "route" extra, or null when there is none. */
    public String getInitialRoute() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringExtra("route");
    }

    /** Whether the launch intent's data should become the initial route; false unless overridden. */
    public boolean shouldHandleDeeplinking() {
        return false;
    }
}
