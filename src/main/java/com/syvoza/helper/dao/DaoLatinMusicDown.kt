/*
 * Manages MusicFileInfo rows in DaoManager's shared session. Rows can be found by dance type, by
 * audioId, by local file path, or all together. Lists are sorted newest first by CreateTime.
 * Single-row lookups return null when nothing matches.
 */
package com.syvoza.helper.dao

import com.syvoza.helper.DaoManager
import com.syvoza.table.MusicFileInfo
import com.syvoza.table.TLatinMusicDownDao

object DaoLatinMusicDown {

    /**
     * insertOrReplace lets the same file be saved again without a key-conflict error.
     */
    fun insertDownMusic(tLatinMusicDown: MusicFileInfo) {
        DaoManager.getDaoInstant().tLatinMusicDownDao.insertOrReplace(tLatinMusicDown)
    }

    /**
     * update matches by primary key, so the argument must already have been inserted.
     */
    fun updateDownMusic(tLatinMusicDown: MusicFileInfo) {
        DaoManager.getDaoInstant().tLatinMusicDownDao.update(tLatinMusicDown)
    }

    /**
     * Restricts to one dance type, newest CreateTime first.
     */
    fun finDownMusicList(danceType: Int): MutableList<MusicFileInfo>{
        return DaoManager.getDaoInstant().tLatinMusicDownDao.queryBuilder().where(TLatinMusicDownDao.Properties.DanceType.eq(danceType)).orderDesc(TLatinMusicDownDao.Properties.CreateTime).list()
    }

    /**
     * unique() throws if two rows share the audioId.
     */
    fun findDownMusic(audioId: Int): MusicFileInfo?{
        return DaoManager.getDaoInstant().tLatinMusicDownDao.queryBuilder().where(TLatinMusicDownDao.Properties.AudioId.eq(audioId)).unique()
    }

    /**
     * Same descending CreateTime order as finDownMusicList, but without the dance-type filter.
     */
    fun findDownMusicAll(): MutableList<MusicFileInfo> {
        return DaoManager.getDaoInstant().tLatinMusicDownDao.queryBuilder().orderDesc(TLatinMusicDownDao.Properties.CreateTime).list()
    }

    /**
     * Matches the exact stored MusicLocalPath string; unique() throws if two rows point at the
     * same file.
     */
    fun findDownMusicInLocalPath(audioPath: String): MusicFileInfo? {
        return DaoManager.getDaoInstant().tLatinMusicDownDao.queryBuilder().where(TLatinMusicDownDao.Properties.MusicLocalPath.eq(audioPath)).unique()
    }

    fun deleteAll() {
        DaoManager.getDaoInstant().tLatinMusicDownDao.deleteAll()
    }

    fun deleteMusic(tLatinMusicDown: MusicFileInfo){
        DaoManager.getDaoInstant().tLatinMusicDownDao.delete(tLatinMusicDown)
    }
}
