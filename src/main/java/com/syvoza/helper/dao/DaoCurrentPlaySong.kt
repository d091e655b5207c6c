/*
 * Wraps the CurrentPlaySong table through DaoManager's shared session, which the read treats as
 * holding at most one row.
 */
package com.syvoza.helper.dao

import com.syvoza.helper.DaoManager
import com.syvoza.table.CurrentPlaySong

object DaoCurrentPlaySong {

    fun deleteAll() {
        DaoManager.getDaoInstant().tCurrentPlaySongDao.deleteAll()
    }

    fun insertSingleData(tCurrentPlaySong: CurrentPlaySong) {
        DaoManager.getDaoInstant().tCurrentPlaySongDao.insertOrReplace(tCurrentPlaySong)
    }

    /**
     * unique() without a filter gives null on an empty table and throws once two rows exist.
     */
    fun findCurrentPlaySong(): CurrentPlaySong? {
        return DaoManager.getDaoInstant().tCurrentPlaySongDao.queryBuilder().unique()
    }

}
