package channel

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads the distribution channel from the application's manifest meta-data "CHANNEL".
 */
object ChannelReader {

    /**
     * Returns "" when the manifest names no channel.
     */
    @JvmStatic
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get("CHANNEL")?.toString() ?: ""
    }
}
