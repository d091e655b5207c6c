package com.syvoza.helper

import android.content.Context
import com.syvoza.table.DaoMaster
import com.syvoza.table.DaoSession

/**
 * Opens the app database once and keeps its DaoSession; getInstant must run before getDaoInstant.
 */
object DaoManager {

    private lateinit var daoSession: DaoSession

    fun getInstant(context: Context): DaoSession {
        if (!::daoSession.isInitialized) {
            val helper = DaoMaster.DevOpenHelper(context.applicationContext, "latin_music.db")
            daoSession = DaoMaster(helper.writableDb).newSession()
        }
        return daoSession
    }

    fun getDaoInstant(): DaoSession = daoSession
}
