/*
 * Holds four method-name string constants, shared through the companion object, naming version
 * queries, update and cancel.
 */
package com.azhon.flutter_app_update

internal class Constants {
    companion object {
        const val GET_VERSION_CODE_METHOD = "getVersionCode"
        const val GET_VERSION_NAME_METHOD = "getVersionName"
        const val UPDATE_METHOD = "update"
        const val CANCEL_METHOD = "cancel"
    }
}
