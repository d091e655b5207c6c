/*
 * Holds one audio item's source details and its edit settings (start and end times, fade lengths,
 * play speed) as boxed fields, and lets the Android framework copy it through a Parcel. Every
 * field has a getter and setter. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR connects the two for the framework. TEditAudioDataDao in
 * this package builds instances through the 17-argument constructor and refreshes them through the
 * setters, one database column per field.
 */
package com.syvoza.table;

import android.os.Parcel;
import android.os.Parcelable;

public class TEditAudioData implements Parcelable {
    private Long pId;
    /**
     * Starts at 0L only for the no-argument constructor. The all-arguments constructor, and so the
     * DAO's readEntity, overwrite it with whatever they get, so a NULL column leaves this null
     * rather than 0.
     */
    private Long audioId = 0L;
    private String audioUrl;
    private String audioName;
    private String audioLocalPath;
    private String danceTypeText;
    private Long audioDuration;

    /**
     * These edit settings start at neutral values (0, speed 1.0f, false) only when the no-argument
     * constructor is used. The 17-argument constructor assigns each parameter as given, nulls
     * included, so callers must not assume these defaults after a database read.
     */
    private Long editDuration = 0L;
    private String editLocalPath;
    /**
     * Holds the orPosition value: an Integer stored in column OR_POSITION and read back with
     * getInt; its 0 default applies only to the no-argument constructor.
     */
    private Integer orPosition = 0;
    private Long editStartTime = 0L;
    private Long editEndTime = 0L;
    private Integer fadeInDuration = 0;
    private Integer fadeOutDuration = 0;
    private Integer fadeBlankDuration = 0;
    private Float playSpeed = 1.0f;
    private Boolean afterFadeOut = false;

    public TEditAudioData() {
    }

    /**
     * Parameter order matches the DAO's column offsets 0 to 16, and readEntity passes values
     * positionally. Several neighbours share a type, such as editStartTime and editEndTime (both
     * Long), so a reordering would compile and then silently swap values.
     */
    public TEditAudioData(Long pId, Long audioId, String audioUrl, String audioName, String audioLocalPath,
                          String danceTypeText, Long audioDuration, Long editDuration, String editLocalPath,
                          Integer orPosition, Long editStartTime, Long editEndTime, Integer fadeInDuration,
                          Integer fadeOutDuration, Integer fadeBlankDuration, Float playSpeed, Boolean afterFadeOut) {
        this.pId = pId;
        this.audioId = audioId;
        this.audioUrl = audioUrl;
        this.audioName = audioName;
        this.audioLocalPath = audioLocalPath;
        this.danceTypeText = danceTypeText;
        this.audioDuration = audioDuration;
        this.editDuration = editDuration;
        this.editLocalPath = editLocalPath;
        this.orPosition = orPosition;
        this.editStartTime = editStartTime;
        this.editEndTime = editEndTime;
        this.fadeInDuration = fadeInDuration;
        this.fadeOutDuration = fadeOutDuration;
        this.fadeBlankDuration = fadeBlankDuration;
        this.playSpeed = playSpeed;
        this.afterFadeOut = afterFadeOut;
    }

    public Long getPId() {
        return this.pId;
    }

    public void setPId(Long pId) {
        this.pId = pId;
    }

    public Long getAudioId() {
        return this.audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioName() {
        return this.audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioLocalPath() {
        return this.audioLocalPath;
    }

    public void setAudioLocalPath(String audioLocalPath) {
        this.audioLocalPath = audioLocalPath;
    }

    public String getDanceTypeText() {
        return this.danceTypeText;
    }

    public void setDanceTypeText(String danceTypeText) {
        this.danceTypeText = danceTypeText;
    }

    public Long getAudioDuration() {
        return this.audioDuration;
    }

    public void setAudioDuration(Long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public Long getEditDuration() {
        return this.editDuration;
    }

    public void setEditDuration(Long editDuration) {
        this.editDuration = editDuration;
    }

    public String getEditLocalPath() {
        return this.editLocalPath;
    }

    public void setEditLocalPath(String editLocalPath) {
        this.editLocalPath = editLocalPath;
    }

    public Integer getOrPosition() {
        return this.orPosition;
    }

    public void setOrPosition(Integer orPosition) {
        this.orPosition = orPosition;
    }

    public Long getEditStartTime() {
        return this.editStartTime;
    }

    public void setEditStartTime(Long editStartTime) {
        this.editStartTime = editStartTime;
    }

    public Long getEditEndTime() {
        return this.editEndTime;
    }

    public void setEditEndTime(Long editEndTime) {
        this.editEndTime = editEndTime;
    }

    public Integer getFadeInDuration() {
        return this.fadeInDuration;
    }

    public void setFadeInDuration(Integer fadeInDuration) {
        this.fadeInDuration = fadeInDuration;
    }

    public Integer getFadeOutDuration() {
        return this.fadeOutDuration;
    }

    public void setFadeOutDuration(Integer fadeOutDuration) {
        this.fadeOutDuration = fadeOutDuration;
    }

    public Integer getFadeBlankDuration() {
        return this.fadeBlankDuration;
    }

    public void setFadeBlankDuration(Integer fadeBlankDuration) {
        this.fadeBlankDuration = fadeBlankDuration;
    }

    public Float getPlaySpeed() {
        return this.playSpeed;
    }

    public void setPlaySpeed(Float playSpeed) {
        this.playSpeed = playSpeed;
    }

    public Boolean getAfterFadeOut() {
        return this.afterFadeOut;
    }

    public void setAfterFadeOut(Boolean afterFadeOut) {
        this.afterFadeOut = afterFadeOut;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel keeps no field names, so these reads must follow writeToParcel's order exactly; one
     * step out of order shifts every later value into the wrong field or fails a cast. readValue
     * is used for the boxed numbers so a null written by writeValue comes back as null instead of
     * being unboxed.
     */
    protected TEditAudioData(Parcel in) {
        pId = (Long) in.readValue(Long.class.getClassLoader());
        audioId = (Long) in.readValue(Long.class.getClassLoader());
        audioUrl = in.readString();
        audioName = in.readString();
        audioLocalPath = in.readString();
        danceTypeText = in.readString();
        audioDuration = (Long) in.readValue(Long.class.getClassLoader());
        editDuration = (Long) in.readValue(Long.class.getClassLoader());
        editLocalPath = in.readString();
        orPosition = (Integer) in.readValue(Integer.class.getClassLoader());
        editStartTime = (Long) in.readValue(Long.class.getClassLoader());
        editEndTime = (Long) in.readValue(Long.class.getClassLoader());
        fadeInDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        fadeOutDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        fadeBlankDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        playSpeed = (Float) in.readValue(Float.class.getClassLoader());
        afterFadeOut = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value and accepts null. Switching to writeLong
        // or writeInt would unbox and throw NullPointerException on a null field such as pId
        // before first insert, and would also break the matching readValue calls.
        dest.writeValue(pId);
        dest.writeValue(audioId);
        dest.writeString(audioUrl);
        dest.writeString(audioName);
        dest.writeString(audioLocalPath);
        dest.writeString(danceTypeText);
        dest.writeValue(audioDuration);
        dest.writeValue(editDuration);
        dest.writeString(editLocalPath);
        dest.writeValue(orPosition);
        dest.writeValue(editStartTime);
        dest.writeValue(editEndTime);
        dest.writeValue(fadeInDuration);
        dest.writeValue(fadeOutDuration);
        dest.writeValue(fadeBlankDuration);
        dest.writeValue(playSpeed);
        dest.writeValue(afterFadeOut);
    }

    /**
     * The framework finds this field by its name CREATOR when rebuilding instances, so it must
     * stay public, static and named exactly so. newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<TEditAudioData> CREATOR = new Parcelable.Creator<TEditAudioData>() {
        @Override
        public TEditAudioData createFromParcel(Parcel source) {
            return new TEditAudioData(source);
        }

        @Override
        public TEditAudioData[] newArray(int size) {
            return new TEditAudioData[size];
        }
    };

}
