/*
 * Carries the notification choices that ScoreUpdate.GetSoundObj and GetSoundObj_Lq derive: bStatus
 * comes from the status filter, bJQ and bHP from the ConfigManager sound settings, bVibrate from
 * the vibrate settings, and bHome from the update's side flag.
 */
package com.garvavio.mobile.score.model;

public class SoundObj {
    boolean bStatus;
    boolean bJQ;
    boolean bHP;
    boolean bHome;

    boolean bVibrate;

    public boolean isbStatus() {
        return bStatus;
    }

    public void setbStatus(boolean bStatus) {
        this.bStatus = bStatus;
    }

    public boolean isbJQ() {
        return bJQ;
    }

    public void setbJQ(boolean bJQ) {
        this.bJQ = bJQ;
    }

    public boolean isbHP() {
        return bHP;
    }

    public void setbHP(boolean bHP) {
        this.bHP = bHP;
    }

    public boolean isbHome() {
        return bHome;
    }

    public void setbHome(boolean bHome) {
        this.bHome = bHome;
    }

    public boolean isbVibrate() {
        return bVibrate;
    }

    public void setbVibrate(boolean bVibrate) {
        this.bVibrate = bVibrate;
    }

    public SoundObj(boolean bStatus, boolean bJQ, boolean bHP, boolean bVibrate, boolean bHome) {
        this.bStatus = bStatus;
        this.bJQ = bJQ;
        this.bHP = bHP;
        this.bVibrate = bVibrate;
        this.bHome = bHome;
    }

    /**
     * The no-argument form leaves every flag false until its setters are called.
     */
    public SoundObj() {
    }

    /**
     * bHP does not appear in this text, so two objects differing only in bHP print identically.
     */
    @Override
    public String toString() {
        return "SoundObj{" +
                "bStatus=" + bStatus +
                ", bJQ=" + bJQ +
                ", bHome=" + bHome +
                ", bVibrate=" + bVibrate +
                '}';
    }
}
