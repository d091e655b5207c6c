// Stand-in for MMKV (Tencent's key-value store, shipped with native libraries a JVM can't load): each store is the SharedPreferences file named by its id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static volatile Context appContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Keeps the application context and returns the root directory path (filesDir + "/mmkv"). */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /** The store with this id; throws IllegalStateException before initialize. */
    public static MMKV mmkvWithID(String mmapID) {
        Context context = appContext;
        if (context == null) throw new IllegalStateException("MMKV.initialize(Context) has not been called");
        return new MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    /** The string stored under key, or null when absent. */
    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    /** Removes every key of this store. */
    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
