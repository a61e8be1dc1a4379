/*
 * Holds one assessment question: its text, title, type, analysis, bookkeeping fields and the list
 * of AssessmentOption answers. The option list is created empty with the object and is never
 * replaced. Both option getters return that same live list, and both option setters copy elements
 * into it. Code that edits a returned list therefore changes the item itself.
 */
package com.soldemex.android.ui.study.bean;

import java.util.ArrayList;
import java.util.List;

public class AssessmentItem {
    private String createBy;
    private String createTime;
    private String deleteTime;
    /**
     * Kept as an int flag exactly as received; nothing here interprets it.
     */
    private int isDelete;
    private long qbId;
    private long qsId;
    private String qtAnalyse;
    private String qtRemark;
    private String qtTitle;
    private int qtType;
    private String question;
    private String updateBy;
    private String updateTime;
    /**
     * Starts as an empty list, so the getters never return null even when no options were
     * supplied.
     */
    private List<AssessmentOption> questionOptionList = new ArrayList<>();
    /**
     * Set on its own and not derived from qtType, so the two can disagree if callers set only one.
     */
    private boolean multi;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * Same list instance as getQuestionOptionList.
     */
    public List<AssessmentOption> getOptions() {
        return questionOptionList;
    }

    public long getQbId() {
        return qbId;
    }

    public long getQsId() {
        return qsId;
    }

    public String getQtAnalyse() {
        return qtAnalyse;
    }

    public String getQtRemark() {
        return qtRemark;
    }

    public String getQtTitle() {
        return qtTitle;
    }

    public int getQtType() {
        return qtType;
    }

    public String getQuestion() {
        return question;
    }

    public List<AssessmentOption> getQuestionOptionList() {
        return questionOptionList;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isMulti() {
        return multi;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    /**
     * Clears first and then copies, so null leaves the list empty. If the item's own list is
     * passed as the argument, clear() empties it before addAll runs, so it ends up empty.
     */
    public void setOptions(List<AssessmentOption> options) {
        this.questionOptionList.clear();
        if (options != null) this.questionOptionList.addAll(options);
    }

    public void setQbId(long qbId) {
        this.qbId = qbId;
    }

    public void setQsId(long qsId) {
        this.qsId = qsId;
    }

    public void setQtAnalyse(String qtAnalyse) {
        this.qtAnalyse = qtAnalyse;
    }

    public void setQtRemark(String qtRemark) {
        this.qtRemark = qtRemark;
    }

    public void setQtTitle(String qtTitle) {
        this.qtTitle = qtTitle;
    }

    public void setQtType(int qtType) {
        this.qtType = qtType;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Behaves exactly like setOptions on the same backing list.
     */
    public void setQuestionOptionList(List<AssessmentOption> options) {
        this.questionOptionList.clear();
        if (options != null) this.questionOptionList.addAll(options);
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
