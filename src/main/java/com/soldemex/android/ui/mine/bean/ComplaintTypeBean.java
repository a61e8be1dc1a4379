/*
 * Holds a complaint type as two strings, typeName and typeNameEn. It can be filled through the
 * two-argument constructor or through the no-argument constructor and setters.
 */
package com.soldemex.android.ui.mine.bean;

//投诉类型
public class ComplaintTypeBean {
    private String typeName;
    private String typeNameEn;

    public ComplaintTypeBean(String typeName, String typeNameEn){
        this.typeName = typeName;
        this.typeNameEn = typeNameEn;
    }
    /**
     * Leaves both names null until the setters are called.
     */
    public ComplaintTypeBean(){
        super();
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
}
