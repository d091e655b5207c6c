/*
 * Keeps the list of TEditAudioData rows in DaoManager's shared session. Each row holds a source
 * path (AudioLocalPath), an ordering slot (OrPosition) and an output path (EditLocalPath). Rows
 * can be found by source path alone, by source path and slot together, or by output path. The full
 * list comes back sorted by OrPosition.
 */
package com.syvoza.helper.dao

import com.syvoza.helper.DaoManager
import com.syvoza.table.TEditAudioData
import com.syvoza.table.TEditAudioDataDao

object DaoEditAudio {

    /**
     * Returns the row id that insertOrReplace reports for the inserted or replaced row.
     */
    fun insertSelectMusic(tEditAudioData: TEditAudioData): Long {
        return DaoManager.getDaoInstant().tEditAudioDataDao.insertOrReplace(tEditAudioData)
    }

    /**
     * insertInTx writes the whole list in one transaction with plain inserts, so a clashing key
     * throws rather than replacing.
     */
    fun insertSelectMusicList(tEditAudioData: List<TEditAudioData>) {
        DaoManager.getDaoInstant().tEditAudioDataDao.insertInTx(tEditAudioData)
    }

    fun updateSelectMusic(tEditAudioData: TEditAudioData){
        DaoManager.getDaoInstant().tEditAudioDataDao.update(tEditAudioData)
    }

    /**
     * A null argument is skipped silently; otherwise this does the same update as
     * updateSelectMusic.
     */
    fun updateFadeOutType(data: TEditAudioData?){
        if(data!=null){
            DaoManager.getDaoInstant().tEditAudioDataDao.update(data)
        }
    }

    fun deleteSelectMusic(tEditAudioData: TEditAudioData){
        DaoManager.getDaoInstant().tEditAudioDataDao.delete(tEditAudioData)
    }

    /**
     * The same source path can appear in several rows that differ in OrPosition, so this returns a
     * list.
     */
    fun queryInMusicId(musicLocalPath: String): MutableList<TEditAudioData> {
        return DaoManager.getDaoInstant().tEditAudioDataDao.queryBuilder().where(TEditAudioDataDao.Properties.AudioLocalPath.eq(musicLocalPath)).list()
    }

    /**
     * The path and position pair is expected to be unique: null if absent, and unique() throws if
     * it is duplicated.
     */
    fun queryInMusicId(musicLocalPath: String,position: Int): TEditAudioData? {
        return DaoManager.getDaoInstant().tEditAudioDataDao.queryBuilder().where(TEditAudioDataDao.Properties.AudioLocalPath.eq(musicLocalPath), TEditAudioDataDao.Properties.OrPosition.eq(position)).build().unique()
    }

    /**
     * Sorting by OrPosition ascending gives the stored slot order, for example positions 0, 1, 2.
     */
    fun querySelectMusicList(): MutableList<TEditAudioData> {
        return DaoManager.getDaoInstant().tEditAudioDataDao.queryBuilder().orderAsc(TEditAudioDataDao.Properties.OrPosition).list()
    }

    /**
     * Filters on EditLocalPath, the output path, not on the source path used by queryInMusicId.
     */
    fun queryEditMusic(editPath:String): MutableList<TEditAudioData> {
        return DaoManager.getDaoInstant().tEditAudioDataDao.queryBuilder().where(TEditAudioDataDao.Properties.EditLocalPath.eq(editPath)).list()
    }

    fun deleteAll() {
        DaoManager.getDaoInstant().tEditAudioDataDao.deleteAll()
    }
}
