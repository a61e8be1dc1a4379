/*
 * Holds one points entry as a set of plain fields: time, remark, order number, type name, a score
 * change and two amount texts. It is filled through setters and has no logic of its own.
 */
package com.soldemex.android.ui.mine.bean;

public class PointsRecord {
    private String occurTime;
    private String remark;
    private String orderNo;
    private String typeName;
    /**
     * The only numeric field; it stays 0 when never set, which cannot be told apart from a real
     * zero change.
     */
    private int scoreDelta;
    /**
     * Kept as text, like amountText, so no parsing, arithmetic or rounding happens in this class.
     */
    private String cashAmountYuan;
    private String amountText;

    public String getAmountText() {
        return amountText;
    }

    public String getCashAmountYuan() {
        return cashAmountYuan;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public int getScoreDelta() {
        return scoreDelta;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public void setCashAmountYuan(String cashAmountYuan) {
        this.cashAmountYuan = cashAmountYuan;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScoreDelta(int scoreDelta) {
        this.scoreDelta = scoreDelta;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
