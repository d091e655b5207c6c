/*
 * Logging facade whose five methods take a tag and message but have empty bodies, so nothing is
 * logged.
 */
package com.data.latin.dance.music.utils

object LogUtil {
    @JvmStatic
    fun d(tag: String, logMsg: String) {
    }
    @JvmStatic
    fun i(tag: String, logMsg: String) {
    }
    @JvmStatic
    fun w(tag: String, logMsg: String) {
    }
    @JvmStatic
    fun v(tag: String, logMsg: String) {
    }
    @JvmStatic
    fun e(tag: String, logMsg: String) {
    }
}
