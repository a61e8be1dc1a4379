/*
 * Holds one answer option of an assessment question: server fields such as code, content, ids and
 * the isAnswer flag, plus selected, correct and text, which callers set themselves. Two getters
 * combine fields instead of returning one field. getText picks the display text, and isCorrect
 * merges the server flag with the flag set locally.
 */
package com.soldemex.android.ui.study.bean;

public class AssessmentOption {
    private String createBy;
    private String createTime;
    private String deleteTime;
    private int isDelete;
    private String optionCode;
    private String optionContent;
    private long qbId;
    private long qpId;
    private long qsId;
    private String updateBy;
    private String updateTime;
    /**
     * Only the value 1 marks a correct option in isCorrect; any other number counts as not
     * correct.
     */
    private int isAnswer;
    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean selected;
    private boolean correct;
    private String text;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public long getQbId() {
        return qbId;
    }

    public long getQpId() {
        return qpId;
    }

    public long getQsId() {
        return qsId;
    }

    /**
     * Returns text when it has non-whitespace content, else optionContent even if that is empty,
     * else "". For example, text "  " with optionContent "A" gives "A", and both null gives "".
     */
    public String getText() {
        if (text != null && !text.trim().isEmpty()) return text;
        if (optionContent != null) return optionContent;
        return "";
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /** 是否是正确答案 */
    public boolean isCorrect() {
        // True if either flag says so. isAnswer 2 with correct false gives false, and isAnswer 0
        // with correct true gives true.
        return isAnswer == 1 || correct;
    }

    /** 是否选中 */
    public boolean isSelected() {
        return selected;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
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

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public void setQbId(long qbId) {
        this.qbId = qbId;
    }

    public void setQpId(long qpId) {
        this.qpId = qpId;
    }

    public void setQsId(long qsId) {
        this.qsId = qsId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
