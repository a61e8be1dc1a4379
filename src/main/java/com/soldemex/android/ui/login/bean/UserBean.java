/*
 * Holds one user's data: three token strings, id, names, phone and avatar text, an employee flag
 * with two department names, a bound-phone flag, a role list and a list of further UserBean
 * objects. Each of the fourteen fields has one getter and one setter that read or write it
 * directly with no checks, so every String and List field stays null and both booleans stay false
 * until set.
 */
package com.soldemex.android.ui.login.bean;

import java.util.List;

public class UserBean {
    /**
     * token, empToken and phoToken are three independent strings; setting one never changes the
     * others.
     */
    private String token;
    private String empToken;
    private String phoToken;
    /**
     * 用户编号
     */
    private String userId;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 手机号
     */
    private String phone;

    /**
     * 头像
     */
    private String avatar;

    private boolean employee;
    private String deptName;

    private String bannerDeptName;

    /**
     * Entries are of this same class, so each one can carry its own empUserList in turn; the list
     * is null until setEmpUserList is called.
     */
    private List<UserBean> empUserList;

    /**
     * 判断当前用户是否绑定手机
     */

    private boolean hasBoundPhone;


    /**
     * 用户角色
     */
    private List<String> roles;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<String> getRoles() {
        return roles;
    }

    /**
     * The setter keeps the caller's list object itself rather than a copy, so later changes to
     * that list show up through getRoles; setEmpUserList behaves the same way.
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public boolean isEmployee() {
        return employee;
    }

    public void setEmployee(boolean employee) {
        this.employee = employee;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEmpToken() {
        return empToken;
    }

    public void setEmpToken(String empToken) {
        this.empToken = empToken;
    }

    public String getPhoToken() {
        return phoToken;
    }

    public void setPhoToken(String phoToken) {
        this.phoToken = phoToken;
    }

    public String getBannerDeptName() {
        return bannerDeptName;
    }

    public void setBannerDeptName(String bannerDeptName) {
        this.bannerDeptName = bannerDeptName;
    }

    public List<UserBean> getEmpUserList() {
        return empUserList;
    }

    public void setEmpUserList(List<UserBean> empUserList) {
        this.empUserList = empUserList;
    }

    public boolean isHasBoundPhone() {
        return hasBoundPhone;
    }

    public void setHasBoundPhone(boolean hasBoundPhone) {
        this.hasBoundPhone = hasBoundPhone;
    }
}
