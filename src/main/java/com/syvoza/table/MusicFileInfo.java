/*
 * Describes one music file as a mutable bean that joins its remote address, local cache paths,
 * names, dance type, price, playback speed and creation time with display fields for duration,
 * size, type and whether a local copy exists. Values come in only through the constructors and
 * setters and go out through getters. No method derives one field from another, so callers keep
 * related fields consistent themselves.
 */
package com.syvoza.table;

public class MusicFileInfo {
    private Long pId;
    private Integer audioId = 0;//音乐ID
    private String musicUrl = "";//音乐远程服务器地址
    private String musicLocalPath = "";//音乐本地缓存地址
    private String musicName = "";//音乐名称
    private String danceName = "";//舞名称
    private Integer danceType = 0;//舞曲类型
    private Integer musicPrice = 0;
    private Long createTime = 0L;
    /**
     * Defaults to 1.0F when the no-arg constructor is used.
     */
    private Float musicPlaySpeed = 1.0F;//音乐播放速度
    private String mp4MoreStreamLocalPath = "";
    /**
     * Numeric duration kept apart from the duration text below; nothing here keeps the two in
     * step, so a caller changing one should set the other too.
     */
    private Long durationLong = 0L;
    /**
     * Preformatted, labelled display text rather than a number, so code that needs arithmetic
     * should read durationLong instead.
     */
    private String duration = "时长:00:00";
    /**
     * Also labelled display text; the size as a number is not stored in this class.
     */
    private String fileSize = "大小: 0";
    private String fileType = "MP3";
    /**
     * Starts false and is not a constructor argument, so only setFileLocalExistence changes it;
     * nothing here checks it against musicLocalPath.
     */
    private Boolean fileLocalExistence = false;

    /**
     * Sets the eleven listed fields from its arguments, nulls included; durationLong, duration,
     * fileSize, fileType and fileLocalExistence keep their declared defaults, so callers fill them
     * through setters afterwards.
     */
    public MusicFileInfo(Long pId, Integer audioId, String musicUrl, String musicLocalPath, String musicName, String danceName, Integer danceType, Integer musicPrice, Long createTime, Float musicPlaySpeed, String mp4MoreStreamLocalPath) {
        this.pId = pId;
        this.audioId = audioId;
        this.musicUrl = musicUrl;
        this.musicLocalPath = musicLocalPath;
        this.musicName = musicName;
        this.danceName = danceName;
        this.danceType = danceType;
        this.musicPrice = musicPrice;
        this.createTime = createTime;
        this.musicPlaySpeed = musicPlaySpeed;
        this.mp4MoreStreamLocalPath = mp4MoreStreamLocalPath;
    }

    /**
     * Leaves pId null and all other fields at their declared defaults.
     */
    public MusicFileInfo() {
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

    public String getDuration() {
        return duration;
    }

    public Long getDurationLong() {
        return durationLong;
    }

    public Boolean getFileLocalExistence() {
        return fileLocalExistence;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMp4MoreStreamLocalPath() {
        return mp4MoreStreamLocalPath;
    }

    public String getMusicLocalPath() {
        return musicLocalPath;
    }

    public String getMusicName() {
        return musicName;
    }

    /**
     * Returns a Float wrapper that can be null after the full constructor or setter, so unboxing
     * it needs a null check first.
     */
    public Float getMusicPlaySpeed() {
        return musicPlaySpeed;
    }

    public Integer getMusicPrice() {
        return musicPrice;
    }

    public String getMusicUrl() {
        return musicUrl;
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

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationLong(Long durationLong) {
        this.durationLong = durationLong;
    }

    public void setFileLocalExistence(Boolean fileLocalExistence) {
        this.fileLocalExistence = fileLocalExistence;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setMp4MoreStreamLocalPath(String mp4MoreStreamLocalPath) {
        this.mp4MoreStreamLocalPath = mp4MoreStreamLocalPath;
    }

    public void setMusicLocalPath(String musicLocalPath) {
        this.musicLocalPath = musicLocalPath;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicPlaySpeed(Float musicPlaySpeed) {
        this.musicPlaySpeed = musicPlaySpeed;
    }

    public void setMusicPrice(Integer musicPrice) {
        this.musicPrice = musicPrice;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setPId(Long pId) {
        this.pId = pId;
    }
}
