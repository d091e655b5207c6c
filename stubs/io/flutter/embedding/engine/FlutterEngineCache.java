// Stand-in for Flutter's embedding (FlutterEngineCache): a process-wide map of engines by id.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> engines = new HashMap<>();

    private FlutterEngineCache() {
    }

    /** The single cache of this process. */
    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    /** The engine stored under this id, or null. */
    public synchronized FlutterEngine get(String engineId) {
        return engines.get(engineId);
    }

    /** Stores the engine under this id, replacing any earlier one; a null engine removes the id. */
    public synchronized void put(String engineId, FlutterEngine engine) {
        if (engine == null) engines.remove(engineId); else engines.put(engineId, engine);
    }
}
