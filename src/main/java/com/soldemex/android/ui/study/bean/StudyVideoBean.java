/*
 * Holds one study video entry: course and training ids, subject, date range, status, a cover
 * image, several playback URLs and two progress counters. It has no logic of its own, so choosing
 * among playUrl, vodUrl and the 480p and 720p URLs is left to callers. Fastjson can fill
 * watchSecond from either its own name or watch_second. watchSecond and playSecond are separate
 * fields of different widths, and nothing here keeps them in step.
 */
package com.soldemex.android.ui.study.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class StudyVideoBean {
    private int bannerId;
    private String courseId;
    private String coverImage;
    private String customerId;
    /**
     * startDate and endDate are stored as strings, so no date parsing or range check happens here.
     */
    private String endDate;
    private String playUrl;
    private String startDate;
    private String status;
    private int subjectId;
    private String subjectName;
    private String trainingId;
    private String trainingName;
    private String video480pUrl;
    private String video720pUrl;
    private String vodUrl;
    /**
     * alternateNames lets fastjson accept the key watch_second as well as watchSecond when filling
     * this field.
     */
    @JSONField(alternateNames = "watch_second")
    private long watchSecond;
    private String videoData;
    /**
     * An int, while watchSecond is a long; the two are set independently.
     */
    private int playSecond;

    public int getBannerId() {
        return bannerId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPlaySecond() {
        return playSecond;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTrainingId() {
        return trainingId;
    }

    public String getTrainingName() {
        return trainingName;
    }

    public String getVideo480pUrl() {
        return video480pUrl;
    }

    public String getVideo720pUrl() {
        return video720pUrl;
    }

    public String getVideoData() {
        return videoData;
    }

    public String getVodUrl() {
        return vodUrl;
    }

    public long getWatchSecond() {
        return watchSecond;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPlaySecond(int playSecond) {
        this.playSecond = playSecond;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    public void setTrainingName(String trainingName) {
        this.trainingName = trainingName;
    }

    public void setVideo480pUrl(String video480pUrl) {
        this.video480pUrl = video480pUrl;
    }

    public void setVideo720pUrl(String video720pUrl) {
        this.video720pUrl = video720pUrl;
    }

    public void setVideoData(String videoData) {
        this.videoData = videoData;
    }

    public void setVodUrl(String vodUrl) {
        this.vodUrl = vodUrl;
    }

    public void setWatchSecond(long watchSecond) {
        this.watchSecond = watchSecond;
    }
}
