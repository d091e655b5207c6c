package com.syvoza.table;

/**
 * A dance type whose music has been downloaded. Both fields are null when built with the no-arg
 * constructor.
 */
public class DownDanceType {
    private Long pId;
    private Integer danceType;//舞曲类型

    public DownDanceType(Long pId, Integer danceType) {
        this.pId = pId;
        this.danceType = danceType;
    }

    public DownDanceType() {
    }

    public Integer getDanceType() {
        return danceType;
    }

    public Long getPId() {
        return pId;
    }

    public void setDanceType(Integer danceType) {
        this.danceType = danceType;
    }

    public void setPId(Long pId) {
        this.pId = pId;
    }
}
