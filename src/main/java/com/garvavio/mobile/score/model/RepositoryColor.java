/*
 * Plain holder that pairs a color value string with a league name and two further name variants,
 * leagueName_f and leagueName_e; the constructor sets all four and each has its own getter and
 * setter.
 */
package com.garvavio.mobile.score.model;

public class RepositoryColor {

    /**
     * The fields have package access, so code in the same package can read or change them without
     * the setters.
     */
    String colorValue;
    String leagueName;
    String leagueName_f;
    String leagueName_e;

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueName_f() {
        return leagueName_f;
    }

    public void setLeagueName_f(String leagueName_f) {
        this.leagueName_f = leagueName_f;
    }

    public String getLeagueName_e() {
        return leagueName_e;
    }

    public void setLeagueName_e(String leagueName_e) {
        this.leagueName_e = leagueName_e;
    }

    public RepositoryColor(String colorValue, String leagueName, String leagueName_f, String leagueName_e) {
        this.colorValue = colorValue;
        this.leagueName = leagueName;
        this.leagueName_f = leagueName_f;
        this.leagueName_e = leagueName_e;
    }
}
