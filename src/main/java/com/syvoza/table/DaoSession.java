/*
 * Builds one DAO per table for a single session. For each DAO class it copies the config
 * registered by DaoMaster, gives the copy its own identity scope, and constructs the DAO with that
 * copy and this session. The entity-to-DAO registrations let the generic session methods route an
 * entity to its DAO. The getters hand out the same DAO instances for the session's whole life, and
 * clear() empties every cache at once.
 */
package com.syvoza.table;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the shared configs; their identity scopes hold the cached
     * entities that clear() empties.
     */
    private final DaoConfig tCurrentPlaySongDaoConfig;
    private final DaoConfig tDownDanceTypeDaoConfig;
    private final DaoConfig tEditAudioDataDaoConfig;
    private final DaoConfig tEditMusicMyItemDaoConfig;
    private final DaoConfig tLatinMusicDownDaoConfig;
    private final DaoConfig tRecentPlayMusicDaoConfig;

    private final TCurrentPlaySongDao tCurrentPlaySongDao;
    private final TDownDanceTypeDao tDownDanceTypeDao;
    private final TEditAudioDataDao tEditAudioDataDao;
    private final TEditMusicMyItemDao tEditMusicMyItemDao;
    private final TLatinMusicDownDao tLatinMusicDownDao;
    private final TRecentPlayMusicDao tRecentPlayMusicDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's cache apart from other sessions built from the same
        // DaoMaster. If DaoMaster never registered the class, get returns null and the clone call
        // throws.
        tCurrentPlaySongDaoConfig = daoConfigMap.get(TCurrentPlaySongDao.class).clone();
        // Sets up the cache for this table according to the scope type chosen in
        // DaoMaster.newSession.
        tCurrentPlaySongDaoConfig.initIdentityScope(type);

        tDownDanceTypeDaoConfig = daoConfigMap.get(TDownDanceTypeDao.class).clone();
        tDownDanceTypeDaoConfig.initIdentityScope(type);

        tEditAudioDataDaoConfig = daoConfigMap.get(TEditAudioDataDao.class).clone();
        tEditAudioDataDaoConfig.initIdentityScope(type);

        tEditMusicMyItemDaoConfig = daoConfigMap.get(TEditMusicMyItemDao.class).clone();
        tEditMusicMyItemDaoConfig.initIdentityScope(type);

        tLatinMusicDownDaoConfig = daoConfigMap.get(TLatinMusicDownDao.class).clone();
        tLatinMusicDownDaoConfig.initIdentityScope(type);

        tRecentPlayMusicDaoConfig = daoConfigMap.get(TRecentPlayMusicDao.class).clone();
        tRecentPlayMusicDaoConfig.initIdentityScope(type);

        tCurrentPlaySongDao = new TCurrentPlaySongDao(tCurrentPlaySongDaoConfig, this);
        tDownDanceTypeDao = new TDownDanceTypeDao(tDownDanceTypeDaoConfig, this);
        tEditAudioDataDao = new TEditAudioDataDao(tEditAudioDataDaoConfig, this);
        tEditMusicMyItemDao = new TEditMusicMyItemDao(tEditMusicMyItemDaoConfig, this);
        tLatinMusicDownDao = new TLatinMusicDownDao(tLatinMusicDownDaoConfig, this);
        tRecentPlayMusicDao = new TRecentPlayMusicDao(tRecentPlayMusicDaoConfig, this);

        // The keys are entity classes, not DAO names. For example, inserting a MusicPlayRecord is
        // routed to tEditMusicMyItemDao, and a DancePlayInfo goes to tRecentPlayMusicDao.
        registerDao(CurrentPlaySong.class, tCurrentPlaySongDao);
        registerDao(DownDanceType.class, tDownDanceTypeDao);
        registerDao(TEditAudioData.class, tEditAudioDataDao);
        registerDao(MusicPlayRecord.class, tEditMusicMyItemDao);
        registerDao(MusicFileInfo.class, tLatinMusicDownDao);
        registerDao(DancePlayInfo.class, tRecentPlayMusicDao);
    }

    /**
     * Drops only the cached objects and leaves the database rows untouched, so a later load builds
     * fresh entity objects.
     */
    public void clear() {
        tCurrentPlaySongDaoConfig.clearIdentityScope();
        tDownDanceTypeDaoConfig.clearIdentityScope();
        tEditAudioDataDaoConfig.clearIdentityScope();
        tEditMusicMyItemDaoConfig.clearIdentityScope();
        tLatinMusicDownDaoConfig.clearIdentityScope();
        tRecentPlayMusicDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call for this session.
     */
    public TCurrentPlaySongDao getTCurrentPlaySongDao() {
        return tCurrentPlaySongDao;
    }

    public TDownDanceTypeDao getTDownDanceTypeDao() {
        return tDownDanceTypeDao;
    }

    public TEditAudioDataDao getTEditAudioDataDao() {
        return tEditAudioDataDao;
    }

    public TEditMusicMyItemDao getTEditMusicMyItemDao() {
        return tEditMusicMyItemDao;
    }

    public TLatinMusicDownDao getTLatinMusicDownDao() {
        return tLatinMusicDownDao;
    }

    public TRecentPlayMusicDao getTRecentPlayMusicDao() {
        return tRecentPlayMusicDao;
    }

}
