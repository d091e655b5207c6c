package com.syvoza.table;

/**
 * Index of the song currently playing in the stored play list. The table is expected to hold at
 * most one row.
 */
public class CurrentPlaySong {
    private Long pId;
    private Integer playPosition;//当前播放位置

    public CurrentPlaySong(Long pId, Integer playPosition) {
        this.pId = pId;
        this.playPosition = playPosition;
    }

    public CurrentPlaySong() {
    }

    public Long getPId() {
        return pId;
    }

    public Integer getPlayPosition() {
        return playPosition;
    }

    public void setPId(Long pId) {
        this.pId = pId;
    }

    public void setPlayPosition(Integer playPosition) {
        this.playPosition = playPosition;
    }
}
