/*
 * Holds a user's account and profile values (identity, contact, bank and verification text,
 * balances, follower count, several integer counters and timers, and a login-difference flag),
 * each exposed through a getter and setter. No method validates or links values, so each field
 * holds exactly what was last set.
 */
package com.garvavio.mobile.score.model;

public class UserInfo {

    /**
     * All fields have package access, so same-package code can assign them directly and bypass the
     * setters.
     */
    String username;
    String imgurl;
    String question;
    String mobile;
    /**
     * The plain and _all variants of mobile, realname and idnumber are separate fields; setting
     * one never changes the other.
     */
    String mobile_all;
    String email;
    String regtime;
    String realname;
    String idnumber;
    String realname_all;
    String idnumber_all;
    String bank_name;
    String bank_number;
    String signStr;
    int userid;
    double qiubi;
    double qiubi_canget;
    int guessfeng;
    int guessfeng_lq;
    int guessfeng_going;
    boolean hasPhoto;
    int beFollowedCount;
    /**
     * Starts at -1, while every other int field starts at 0, so a value of -1 shows that no status
     * was ever set.
     */
    int showOddsStatus = -1;
    int rssConfig_Start;
    int rssConfig_Span;
    int ADLeftTime;
    int OddsLeftTime;
    boolean isLoginDif;

    public int getADLeftTime() {
        return ADLeftTime;
    }

    public void setADLeftTime(int ADLeftTime) {
        this.ADLeftTime = ADLeftTime;
    }

    public int getOddsLeftTime() {
        return OddsLeftTime;
    }

    /**
     * The parameter name differs from the field name only in case, so this assignment sets the
     * field without needing this.
     */
    public void setOddsLeftTime(int oddsLeftTime) {
        OddsLeftTime = oddsLeftTime;
    }

    /**
     * The setter is named setIsLoginDif while the getter is isLoginDif, so frameworks that pair
     * accessors by name may not match them.
     */
    public void setIsLoginDif(boolean loginDif) {
        isLoginDif = loginDif;
    }

    public boolean isLoginDif() {
        return isLoginDif;
    }

    public String getSignStr() {
        return signStr;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }

    public String getRealname_all() {
        return realname_all;
    }

    public void setRealname_all(String realname_all) {
        this.realname_all = realname_all;
    }

    public String getIdnumber_all() {
        return idnumber_all;
    }

    public void setIdnumber_all(String idnumber_all) {
        this.idnumber_all = idnumber_all;
    }

    public int getGuessfeng_lq() {
        return guessfeng_lq;
    }

    public void setGuessfeng_lq(int guessfeng_lq) {
        this.guessfeng_lq = guessfeng_lq;
    }

    public int getGuessfeng_going() {
        return guessfeng_going;
    }

    public void setGuessfeng_going(int guessfeng_going) {
        this.guessfeng_going = guessfeng_going;
    }

    public int getShowOddsStatus() {
        return showOddsStatus;
    }

    public void setShowOddsStatus(int showOddsStatus) {
        this.showOddsStatus = showOddsStatus;
    }

    public int getRssConfig_Start() {
        return rssConfig_Start;
    }

    public void setRssConfig_Start(int rssConfig_Start) {
        this.rssConfig_Start = rssConfig_Start;
    }

    public int getRssConfig_Span() {
        return rssConfig_Span;
    }

    public void setRssConfig_Span(int rssConfig_Span) {
        this.rssConfig_Span = rssConfig_Span;
    }

    public int getBeFollowedCount() {
        return beFollowedCount;
    }

    public void setBeFollowedCount(int beFollowedCount) {
        this.beFollowedCount = beFollowedCount;
    }

    public boolean isHasPhoto() {
        return hasPhoto;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }
    public String getImgurl() {
        return imgurl;
    }

    public int getGuessfeng() {
        return guessfeng;
    }

    public void setGuessfeng(int guessfeng) {
        this.guessfeng = guessfeng;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getQiubi() {
        return qiubi;
    }

    /**
     * Formats the balance with one decimal place, e.g. 12.36 gives "12.4" and 7 gives "7.0"; the
     * decimal separator follows the default locale.
     */
    public String getQiubiStr() {
        return String.format("%.1f", qiubi);
    }

    public void setQiubi(double qiubi) {
        this.qiubi = qiubi;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_all() {
        return mobile_all;
    }

    public void setMobile_all(String mobile_all) {
        this.mobile_all = mobile_all;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public double getQiubi_canget() {
        return qiubi_canget;
    }

    public void setQiubi_canget(double qiubi_canget) {
        this.qiubi_canget = qiubi_canget;
    }

}
