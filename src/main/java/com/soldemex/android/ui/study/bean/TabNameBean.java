/*
 * Holds a tab's bannerId and bannerName as strings, plus an isSelect flag that starts false and
 * changes only through setSelect.
 */
package com.soldemex.android.ui.study.bean;

public class TabNameBean {
    /**
     * A String here, whereas StudyVideoBean keeps bannerId as an int.
     */
    private String bannerId;
    private String bannerName;
    private boolean isSelect =false ;

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
