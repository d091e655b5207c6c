/*
 * Keeps recently played DancePlayInfo rows in DaoManager's shared session. Reads come back newest
 * first, or as a single row looked up by audioId.
 */
package com.syvoza.helper.dao

import com.syvoza.helper.DaoManager
import com.syvoza.table.DancePlayInfo
import com.syvoza.table.TRecentPlayMusicDao

object DaoRecentPlayMusic {

    /**
     * insertOrReplace replaces a row with the same key, so replaying a known entry does not fail.
     */
    fun insertRecentPlayMusic(tRecentPlayMusic: DancePlayInfo) {
        DaoManager.getDaoInstant().tRecentPlayMusicDao.insertOrReplace(tRecentPlayMusic)
    }

    /**
     * Newest first: rows with larger CreateTime values come before rows with smaller ones.
     */
    fun findAllRecentPlayMusic(): MutableList<DancePlayInfo> {
        return DaoManager.getDaoInstant().tRecentPlayMusicDao.queryBuilder().orderDesc(TRecentPlayMusicDao.Properties.CreateTime).build().list()
    }

    fun findAllRecentPlayMusic(audioId: Int): DancePlayInfo? {
        // Null when no row has this audioId. unique() throws if several rows share it.
        return DaoManager.getDaoInstant().tRecentPlayMusicDao.queryBuilder().where(TRecentPlayMusicDao.Properties.AudioId.eq(audioId)).unique()
    }

    fun deleteAll() {
        DaoManager.getDaoInstant().tRecentPlayMusicDao.deleteAll()
    }

    /**
     * delete removes the row matching this object's key.
     */
    fun deleteRecentPlayMusic(tRecentPlayMusic: DancePlayInfo){
        DaoManager.getDaoInstant().tRecentPlayMusicDao.delete(tRecentPlayMusic)
    }
}
