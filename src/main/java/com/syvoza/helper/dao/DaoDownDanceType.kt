/*
 * Stores and looks up DownDanceType rows keyed by their DanceType value through DaoManager's
 * shared session.
 */
package com.syvoza.helper.dao

import com.syvoza.helper.DaoManager
import com.syvoza.table.DownDanceType
import com.syvoza.table.TDownDanceTypeDao

object DaoDownDanceType {

    /**
     * insertOrReplace overwrites a row with the same key instead of failing.
     */
    fun insertDanceType(tDownDanceType: DownDanceType) {
        DaoManager.getDaoInstant().tDownDanceTypeDao.insertOrReplace(tDownDanceType)
    }

    /**
     * Null when no row has this danceType; unique() throws if several rows share it.
     */
    fun findDanceType(danceType: Int): DownDanceType?{
        return DaoManager.getDaoInstant().tDownDanceTypeDao.queryBuilder().where(TDownDanceTypeDao.Properties.DanceType.eq(danceType)).unique()
    }

    fun findDanceTypeList(): MutableList<DownDanceType>{
        return DaoManager.getDaoInstant().tDownDanceTypeDao.queryBuilder().list()
    }
}
