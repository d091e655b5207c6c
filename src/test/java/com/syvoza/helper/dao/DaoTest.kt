/*
 * Exercises the table DAOs under Robolectric. Each test writes through a DAO's insert or update
 * methods, usually calls fresh(), and then reads back through the finders to check values, nulls,
 * ordering and key replacement. wipe() empties five tables before each test but leaves
 * DaoDownDanceType alone, so checks on that table use containsAll or a lookup by key rather than
 * an exact list. The play, down and edit helpers build rows with fixed filler for the columns the
 * tests ignore.
 */
package com.syvoza.helper.dao

import com.syvoza.helper.DaoManager
import com.syvoza.table.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoTest {

    @Before
    fun wipe() {
        DaoRecentPlayMusic.deleteAll()
        DaoLatinMusicDown.deleteAll()
        DaoEditAudio.deleteAll()
        DaoEditMyItem.deleteAll()
        DaoCurrentPlaySong.deleteAll()
    }

    /**
     * Runs clear() on the shared DAO instance between the writes and the reads, so the assertions
     * that follow read after that reset rather than straight after the writes.
     */
    private fun fresh() = DaoManager.getDaoInstant().clear()

    /**
     * A null pId lets each insert add its own row, which ordering relies on for its three rows.
     * insertOrReplaceReplaces passes the same pId each time to make inserts collide.
     */
    private fun play(id: Int, time: Long, pId: Long? = null) =
        DancePlayInfo(pId, id, "u", true, "m", "n$id", "d", 1, time)

    /**
     * The type argument is the dance type that finDownMusicList filters by. The local path is "/p"
     * plus the id, so id 1 gives "/p1", which findDownMusicInLocalPath looks up.
     */
    private fun down(id: Int, type: Int, time: Long, pId: Long? = null) =
        MusicFileInfo(pId, id, "u", "/p$id", "n", "d", type, 0, time, 1f, "")

    /**
     * path is the source path that queryInMusicId matches, and pos is the orPosition. Every row
     * starts with edit path "/e" until a test overwrites editLocalPath.
     */
    private fun edit(path: String, pos: Int, pId: Long? = null) =
        TEditAudioData(pId, 1L, "u", "a", path, "t", 5000L, 0L, "/e", pos, 0L, 0L, 0, 0, 0, 1f, false)

    /** Recent plays: insert, find by audio id (null when none), delete. */
    @Test
    fun recentPlay() {
        DaoRecentPlayMusic.insertRecentPlayMusic(play(7, 1))
        fresh()
        // With an audio id, findAllRecentPlayMusic answers the single matching row or null, and
        // the !! fails the test if row 7 is not found after fresh().
        DaoRecentPlayMusic.deleteRecentPlayMusic(DaoRecentPlayMusic.findAllRecentPlayMusic(7)!!)
        assertTrue(DaoRecentPlayMusic.findAllRecentPlayMusic().isEmpty())
        assertNull(DaoRecentPlayMusic.findAllRecentPlayMusic(7))
    }

    /** Downloads: insert, update, find by id and by dance type, delete. */
    @Test
    fun latinMusicDown() {
        DaoLatinMusicDown.insertDownMusic(down(1, 3, 1))
        DaoLatinMusicDown.insertDownMusic(down(2, 4, 2))
        // The rename reaches the table only through updateDownMusic. After fresh() the row is
        // found again by its "/p1" path, not by id.
        DaoLatinMusicDown.updateDownMusic(DaoLatinMusicDown.findDownMusic(1)!!.apply { musicName = "renamed" })
        fresh()
        assertEquals("renamed", DaoLatinMusicDown.findDownMusicInLocalPath("/p1")!!.musicName)
        // Only id 1 was stored with dance type 3; id 2 has type 4.
        assertEquals(listOf(1), DaoLatinMusicDown.finDownMusicList(3).map { it.audioId })
        DaoLatinMusicDown.deleteMusic(DaoLatinMusicDown.findDownMusic(2)!!)
        assertEquals(listOf(1), DaoLatinMusicDown.findDownMusicAll().map { it.audioId })
    }

    /** Edit audio: insert one and a list, query by path and edit path, update, delete. */
    @Test
    fun editAudio() {
        val first = edit("/s", 0)
        // Arguments are evaluated left to right, so the insert runs before first.pId is read, and
        // the returned key must equal the pId now on the entity.
        assertEquals(DaoEditAudio.insertSelectMusic(first), first.pId)
        DaoEditAudio.insertSelectMusicList(listOf(edit("/s", 1), edit("/o", 2)))
        first.fadeOutDuration = 3000
        DaoEditAudio.updateFadeOutType(first)
        // Passing a null entity checks only that updateFadeOutType returns without throwing.
        DaoEditAudio.updateFadeOutType(null)
        // Given a position, queryInMusicId picks the single "/s" row at orPosition 1. Only that
        // row gets "/cut", so queryEditMusic("/cut") returns position 1 alone.
        DaoEditAudio.updateSelectMusic(DaoEditAudio.queryInMusicId("/s", 1)!!.apply { editLocalPath = "/cut" })
        fresh()
        // Without a position, every "/s" row comes back (positions 0 and 1) and the "/o" row is
        // left out.
        assertEquals(listOf(0, 1), DaoEditAudio.queryInMusicId("/s").map { it.orPosition })
        assertEquals(3000, DaoEditAudio.queryInMusicId("/s", 0)!!.fadeOutDuration)
        assertEquals(listOf(1), DaoEditAudio.queryEditMusic("/cut").map { it.orPosition })
        DaoEditAudio.deleteSelectMusic(DaoEditAudio.queryInMusicId("/o", 2)!!)
        // Three rows were inserted and one deleted, which leaves 2.
        assertEquals(2, DaoEditAudio.querySelectMusicList().size)
    }

    /** My edit items: insert, update, query, delete. */
    @Test
    fun editMyItem() {
        val item = MusicPlayRecord(null, "mix", "/mix", "01:00", 1f, null)
        DaoEditMyItem.insertEditMusic(item)
        item.musicPlayDuration = "02:00"
        // The duration change reaches the table only through this update, and the read after
        // fresh() must show "02:00".
        DaoEditMyItem.updateEditMusic(item)
        fresh()
        val rows = DaoEditMyItem.queryEditMusic()
        assertEquals(listOf("02:00"), rows.map { it.musicPlayDuration })
        DaoEditMyItem.deleteEditMusic(rows[0])
        assertTrue(DaoEditMyItem.queryEditMusic().isEmpty())
    }

    /** Current song: store the play position, read it back, clear it. */
    @Test
    fun currentPlaySong() {
        DaoCurrentPlaySong.insertSingleData(CurrentPlaySong(1L, 4))
        fresh()
        assertEquals(4, DaoCurrentPlaySong.findCurrentPlaySong()!!.playPosition)
        DaoCurrentPlaySong.deleteAll()
        assertNull(DaoCurrentPlaySong.findCurrentPlaySong())
    }

    /** Downloaded dance types: insert, find one, list all. */
    @Test
    fun downDanceType() {
        // Both rows have a null pId, so two separate rows are added.
        DaoDownDanceType.insertDanceType(DownDanceType(null, 11))
        DaoDownDanceType.insertDanceType(DownDanceType(null, 12))
        fresh()
        assertEquals(12, DaoDownDanceType.findDanceType(12)!!.danceType)
        // containsAll is used rather than equality because this table is not emptied before each
        // test.
        assertTrue(DaoDownDanceType.findDanceTypeList().map { it.danceType }.containsAll(listOf(11, 12)))
    }

    /** Plays, downloads and my items (stamped createTime) come newest first, edit audio by orPosition. */
    @Test
    fun ordering() {
        // Inserting in the order 1, 3, 2 makes the expected newest-first order 3, 2, 1 differ from
        // the insertion order.
        for (n in listOf(1, 3, 2)) {
            DaoRecentPlayMusic.insertRecentPlayMusic(play(n, n * 1L))
            DaoLatinMusicDown.insertDownMusic(down(n, 5, n * 1L))
        }
        assertEquals(listOf(3, 2, 1), DaoRecentPlayMusic.findAllRecentPlayMusic().map { it.audioId })
        assertEquals(listOf(3, 2, 1), DaoLatinMusicDown.findDownMusicAll().map { it.audioId })
        assertEquals(listOf(3, 2, 1), DaoLatinMusicDown.finDownMusicList(5).map { it.audioId })
        // The createTime values passed in run against the expected order: "old" gets
        // Long.MAX_VALUE and "new" gets 0. Yet "new" must come first, and old's stored time must
        // lie in [1, new's time). So each insert is expected to stamp its own creation time.
        DaoEditMyItem.insertEditMusic(MusicPlayRecord(null, "old", "/a", "", 1f, Long.MAX_VALUE))
        // The 5 ms pause keeps the two stamps apart, so the strict less-than below can hold.
        Thread.sleep(5)
        DaoEditMyItem.insertEditMusic(MusicPlayRecord(null, "new", "/b", "", 1f, 0L))
        fresh()
        val items = DaoEditMyItem.queryEditMusic()
        assertEquals(listOf("new", "old"), items.map { it.musicName })
        assertTrue(items[1].createTime in 1 until items[0].createTime)
        // Positions inserted as 2, 0, 1 must come back ascending as 0, 1, 2.
        DaoEditAudio.insertSelectMusicList(listOf(edit("/s", 2), edit("/s", 0), edit("/s", 1)))
        assertEquals(listOf(0, 1, 2), DaoEditAudio.querySelectMusicList().map { it.orPosition })
    }

    /** unique() finders answer null when no row matches. */
    @Test
    fun findersAnswerNull() {
        DaoLatinMusicDown.insertDownMusic(down(1, 1, 1))
        DaoEditAudio.insertSelectMusic(edit("/s", 0))
        // Each lookup names an id, path, dance type or position that no row has. This includes an
        // existing path "/s" with an unused position 1.
        assertNull(DaoLatinMusicDown.findDownMusic(2))
        assertNull(DaoLatinMusicDown.findDownMusicInLocalPath("/p2"))
        assertNull(DaoDownDanceType.findDanceType(-1))
        assertNull(DaoCurrentPlaySong.findCurrentPlaySong())
        assertNull(DaoEditAudio.queryInMusicId("/s", 1))
        assertNull(DaoEditAudio.queryInMusicId("/x", 0))
    }

    /** insertOrReplace overwrites the row with the same key instead of adding one. */
    @Test
    fun insertOrReplaceReplaces() {
        // Each pass writes every table with key 50, so the second pass (n = 2) must replace the
        // first pass's row rather than add one.
        for (n in 1..2) {
            DaoRecentPlayMusic.insertRecentPlayMusic(play(n, 1, 50))
            DaoLatinMusicDown.insertDownMusic(down(n, 1, 1, 50))
            DaoEditAudio.insertSelectMusic(edit("/s", n, 50))
            DaoCurrentPlaySong.insertSingleData(CurrentPlaySong(50L, n))
            DaoDownDanceType.insertDanceType(DownDanceType(50L, 20 + n))
        }
        fresh()
        assertEquals(listOf(2), DaoRecentPlayMusic.findAllRecentPlayMusic().map { it.audioId })
        assertEquals(listOf(2), DaoLatinMusicDown.findDownMusicAll().map { it.audioId })
        assertEquals(listOf(2), DaoEditAudio.querySelectMusicList().map { it.orPosition })
        assertEquals(2, DaoCurrentPlaySong.findCurrentPlaySong()!!.playPosition)
        // The key stayed 50 while the dance type went from 21 to 22. The replaced row can no
        // longer be found by 21, and the row found by 22 must carry key 50.
        assertNull(DaoDownDanceType.findDanceType(21))
        assertEquals(50L, DaoDownDanceType.findDanceType(22)!!.pId)
    }

    /** Float, Boolean and null columns read back as written. */
    @Test
    fun columnsRoundTrip() {
        DaoRecentPlayMusic.insertRecentPlayMusic(play(1, 1))
        DaoLatinMusicDown.insertDownMusic(down(1, 1, 1).apply { musicPlaySpeed = 1.25f; mp4MoreStreamLocalPath = null })
        DaoEditAudio.insertSelectMusic(edit("/s", 0).apply { playSpeed = 0.8f; afterFadeOut = true; audioDuration = null })
        DaoEditMyItem.insertEditMusic(MusicPlayRecord(null, "m", "/m", null, 0.9f, null))
        fresh()
        // Comparing against true, rather than using assertTrue, lets a missing row (null) fail the
        // assertion instead of throwing.
        assertEquals(true, DaoRecentPlayMusic.findAllRecentPlayMusic(1)?.musicBpmFlag)
        val d = DaoLatinMusicDown.findDownMusic(1)!!
        assertEquals(1.25f, d.musicPlaySpeed)
        assertNull(d.mp4MoreStreamLocalPath)
        val e = DaoEditAudio.queryInMusicId("/s", 0)!!
        assertEquals(0.8f, e.playSpeed)
        assertEquals(true, e.afterFadeOut)
        assertNull(e.audioDuration)
        val m = DaoEditMyItem.queryEditMusic()[0]
        assertEquals(0.9f, m.musicPlaySpeed)
        assertNull(m.musicPlayDuration)
    }
}
