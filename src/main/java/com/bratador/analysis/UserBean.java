/*
 * Holds eight profile values as plain strings, each with a getter and a setter; nothing is checked
 * or converted, and a field stays null until its setter is called.
 */
package com.bratador.analysis;

/**
 * The app user's profile that AnalysisHelper.saveUserInfo keeps with the analytics state.
 */
public class UserBean {
    /**
     * Age, level, province and the rest are all kept as String, so a numeric value such as an age
     * arrives as text like "25" and is never parsed here.
     */
    private String userId;
    private String userRegisterChannel;
    private String userSex;
    private String userAge;
    private String userType;
    private String userLevel;
    private String userProvince;
    private String userCity;

    public String getUserId() {
        return userId;
    }

    /**
     * Setters take any value, null and empty included, and overwrite the previous one.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRegisterChannel() {
        return userRegisterChannel;
    }

    public void setUserRegisterChannel(String userRegisterChannel) {
        this.userRegisterChannel = userRegisterChannel;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserProvince() {
        return userProvince;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }
}
