/*
 * Records MusicPlayRecord rows in DaoManager's shared session. Insertion stamps each row with the
 * current time, and listing returns rows newest first by that stamp.
 */
package com.syvoza.helper.dao

import com.syvoza.helper.DaoManager
import com.syvoza.table.MusicPlayRecord
import com.syvoza.table.TEditMusicMyItemDao

object DaoEditMyItem {

    /**
     * createTime is set here, so any value the caller set is overwritten. Plain insert, unlike
     * insertOrReplace, throws on an existing key.
     */
    fun insertEditMusic(tEditMusicMyItem: MusicPlayRecord) {
        tEditMusicMyItem.createTime = System.currentTimeMillis()
        DaoManager.getDaoInstant().tEditMusicMyItemDao.insert(tEditMusicMyItem)
    }

    fun updateEditMusic(tEditMusicMyItem: MusicPlayRecord) {
        DaoManager.getDaoInstant().tEditMusicMyItemDao.update(tEditMusicMyItem)
    }

    fun deleteEditMusic(tEditMusicMyItem: MusicPlayRecord){
        DaoManager.getDaoInstant().tEditMusicMyItemDao.delete(tEditMusicMyItem)
    }

    /**
     * Orders by CreateTime descending; for example, a row inserted at 2000 ms comes before one
     * inserted at 1000 ms.
     */
    fun queryEditMusic(): MutableList<MusicPlayRecord>{
        return DaoManager.getDaoInstant().tEditMusicMyItemDao.queryBuilder().orderDesc(TEditMusicMyItemDao.Properties.CreateTime).list()
    }

    fun deleteAll() {
        DaoManager.getDaoInstant().tEditMusicMyItemDao.deleteAll()
    }
}
