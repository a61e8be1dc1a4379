/*
 * Carries a code, a message and a list of AssessmentItem questions.
 */
package com.soldemex.android.ui.study.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目列表响应体
 */
public class CourseQuestionListResponse {
    private int code;
    private String msg;
    /**
     * Starts empty, so getData is non-null even before setData is called.
     */
    private List<AssessmentItem> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public List<AssessmentItem> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<AssessmentItem> data) {
        // Turns null into a new empty list; a non-null list is stored as the same instance, not
        // copied.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
