/*
 * Every logging method here has an empty body, so each call returns at once without writing
 * anything, whatever tag or message it receives.
 */
package com.midetro.music.play;

public class LogUtil {
    public static void logMessage(String message) {}

    public static void logMessageWithTag(String tag, String message) {}

    public static void logWithTag(String tag, String message) {}

    public static void logWarning(String message) {}

    public static void logWarningWithTag(String tag, String message) {}

    public static void logError(String message) {}

    public static void logErrorWithTag(String tag, String message) {}

    public static void logVerbose(String message) {}
}
