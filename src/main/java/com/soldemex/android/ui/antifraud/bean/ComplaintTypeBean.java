/*
 * Holds a complaint type as two strings, typeName and typeNameEn, filled by the two-argument
 * constructor or the setters and returned as stored by the getters.
 */
package com.soldemex.android.ui.antifraud.bean;

public class ComplaintTypeBean {

    private String typeName;
    private String typeNameEn;


    public ComplaintTypeBean(String typeName, String typeNameEn) {
        this.typeName = typeName;
        this.typeNameEn = typeNameEn;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeNameEn() {
        return typeNameEn;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeNameEn(String typeNameEn) {
        this.typeNameEn = typeNameEn;
    }

    /**
     * The no-argument constructor leaves both names null until the setters run.
     */
    public ComplaintTypeBean() {}
}
