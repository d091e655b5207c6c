/*
 * Records one playback of a local music file as a mutable bean: its name, cache path, played
 * duration as text, playback speed and creation time, plus a public size-text field.
 */
package com.syvoza.table;

public class MusicPlayRecord {
    private Long pId;
    private String musicName;
    private String musicLocalPath;//音乐本地缓存地址
    /**
     * Public, with no getter or setter, and not set by either constructor, so it keeps this
     * labelled default until code assigns it directly.
     */
    public String fileSize = "大小: 0";
    private String musicPlayDuration;//音乐播放时长
    private Float musicPlaySpeed = 1.0F;//音乐播放速度
    private Long createTime;

    /**
     * Copies its six arguments as given, so a null musicPlaySpeed overwrites the 1.0F default.
     */
    public MusicPlayRecord(Long pId, String musicName, String musicLocalPath, String musicPlayDuration, Float musicPlaySpeed, Long createTime) {
        this.pId = pId;
        this.musicName = musicName;
        this.musicLocalPath = musicLocalPath;
        this.musicPlayDuration = musicPlayDuration;
        this.musicPlaySpeed = musicPlaySpeed;
        this.createTime = createTime;
    }

    /**
     * Leaves every private field null except musicPlaySpeed, which stays 1.0F.
     */
    public MusicPlayRecord() {
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getMusicLocalPath() {
        return musicLocalPath;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicPlayDuration() {
        return musicPlayDuration;
    }

    public Float getMusicPlaySpeed() {
        return musicPlaySpeed;
    }

    public Long getPId() {
        return pId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setMusicLocalPath(String musicLocalPath) {
        this.musicLocalPath = musicLocalPath;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicPlayDuration(String musicPlayDuration) {
        this.musicPlayDuration = musicPlayDuration;
    }

    public void setMusicPlaySpeed(Float musicPlaySpeed) {
        this.musicPlaySpeed = musicPlaySpeed;
    }

    public void setPId(Long pId) {
        this.pId = pId;
    }
}
