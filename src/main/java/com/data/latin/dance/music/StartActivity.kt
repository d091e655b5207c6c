/*
 * Hosts the Flutter UI in an activity that draws edge to edge, removes the Android 12+ splash view
 * at once, and takes its engine from App. It registers App.mCall so that a ConnectMediaBrowser
 * connects when App invokes it, and disconnects that browser in onDestroy. onStop records a
 * timestamp, and onResume asks the Flutter side to show a screen ad once enough minutes have
 * passed since then.
 */
package com.data.latin.dance.music

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.data.latin.dance.music.utils.LogUtil
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import kotlin.random.Random

class StartActivity : FlutterActivity() {

    companion object {
        const val TAG = "latinStart"
    }

    /**
     * Wall-clock milliseconds of the last onStop; 0 means no ad check is pending.
     */
    private var stopTime: Long = 0L
    private var mConnectMediaBrowser :ConnectMediaBrowser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // The splashScreen API exists only from Android 12 (S), hence the version check;
            // removing the view immediately skips any exit animation.
            splashScreen.setOnExitAnimationListener { splashScreenView -> splashScreenView.remove() }
        }
        super.onCreate(savedInstanceState)
        LogUtil.d(TAG, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null-safe because the browser exists only after App.mCall has run setAsyncOver.
        mConnectMediaBrowser?.disconnect()
        LogUtil.d(TAG, "onDestroy")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d(TAG, "onPause")
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        // The callback is stored before the engine is fetched, so it is in place whenever App
        // calls it.
        App.mCall = {
            setAsyncOver()
        }
        val mFlutterEngine =  App.getFlutterEngine(this)
        LogUtil.d(TAG, "provideFlutterEngine")
        return mFlutterEngine
    }

    private fun setAsyncOver(){
        mConnectMediaBrowser = ConnectMediaBrowser()
        mConnectMediaBrowser?.connect(this)
    }

    override fun onResume() {
        super.onResume()
        showScreenAds()
        LogUtil.d(TAG, "onResume")
    }

    override fun onStop() {
        super.onStop()
        stopTime = System.currentTimeMillis()
        LogUtil.d(TAG,"onStop")
    }

    private fun showScreenAds() {
        // nextInt(3, 9) yields 3 to 8 minutes; for example, 5 gives 5 * 60 * 1000 = 300000 ms.
        val time = Random.nextInt(3,9)
        // The stopTime > 0 check skips the first resume after launch, since no stop has been
        // recorded yet.
        if (stopTime >0 && System.currentTimeMillis() - stopTime >= time * 60 * 1000L) {
            // Resetting here allows at most one ad per stop/resume cycle.
            stopTime = 0
            App.mFlutterPlayEvent.showScreenAds()
            LogUtil.d(TAG, "显示开屏广告")
        }
    }
}
