/*
 * Holds one dance-music entry as a plain mutable bean: ids, remote audio and mp4 play addresses,
 * names, a dance type, a flag and a creation time. Values are read and written only through
 * getters and setters, with no checks and no values derived from other fields.
 */
package com.syvoza.table;

public class DancePlayInfo {
    /**
     * Only field with no default, so it stays null after the no-arg constructor until setPId is
     * called.
     */
    private Long pId;
    private Integer audioId = 0;//音乐ID
    private String musicPlayUrl = "";//音乐远程播放地址
    private Boolean musicBpmFlag = false;
    private String mp4PlayUrl = "";//音乐mp4远程服务器地址
    private String musicName = "";//音乐名称
    private String danceName = "";//音乐对应的舞名称
    private Integer danceType = 0;//舞曲类型
    private Long createTime = 0L;


    /**
     * Assigns every field, pId included, straight from the arguments, so passing null replaces the
     * defaults of 0, empty string or false with null.
     */
    public DancePlayInfo(Long pId, Integer audioId, String musicPlayUrl, Boolean musicBpmFlag, String mp4PlayUrl, String musicName, String danceName, Integer danceType, Long createTime) {
        this.pId = pId;
        this.audioId = audioId;
        this.musicPlayUrl = musicPlayUrl;
        this.musicBpmFlag = musicBpmFlag;
        this.mp4PlayUrl = mp4PlayUrl;
        this.musicName = musicName;
        this.danceName = danceName;
        this.danceType = danceType;
        this.createTime = createTime;
    }


    /**
     * Leaves pId null and every other field at its declared default.
     */
    public DancePlayInfo() {
    }

    public Integer getAudioId() {
        return audioId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getDanceName() {
        return danceName;
    }

    public Integer getDanceType() {
        return danceType;
    }

    public String getMp4PlayUrl() {
        return mp4PlayUrl;
    }

    /**
     * Returns the Boolean wrapper; unboxing it into a boolean throws NullPointerException if null
     * was set through the constructor or setter.
     */
    public Boolean getMusicBpmFlag() {
        return musicBpmFlag;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicPlayUrl() {
        return musicPlayUrl;
    }

    public Long getPId() {
        return pId;
    }

    public void setAudioId(Integer audioId) {
        this.audioId = audioId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDanceName(String danceName) {
        this.danceName = danceName;
    }

    public void setDanceType(Integer danceType) {
        this.danceType = danceType;
    }

    public void setMp4PlayUrl(String mp4PlayUrl) {
        this.mp4PlayUrl = mp4PlayUrl;
    }

    public void setMusicBpmFlag(Boolean musicBpmFlag) {
        this.musicBpmFlag = musicBpmFlag;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicPlayUrl(String musicPlayUrl) {
        this.musicPlayUrl = musicPlayUrl;
    }

    public void setPId(Long pId) {
        this.pId = pId;
    }
}
