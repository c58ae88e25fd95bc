/*
 * Describes one skin entry: display name, file name, package name, a required version code, a
 * status, an image resource id and a download URL. Only status has a setter; everything else is
 * fixed by one of the two constructors.
 */
package com.garvavio.mobile.score.model;

public class SkinItem {

    String skinName;
    String fileName;
    String packageName;

    int ableVersionCode;
    int status;
    int imgResource;
    String downloadUrl;

    public String getFileName() {
        return fileName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAbleVersionCode() {
        return ableVersionCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getImgResource() {
        return imgResource;
    }

    public String getSkinName() {
        return skinName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * This short form sets only the package name and version code; the names and URL stay null,
     * and status and imgResource stay 0.
     */
    public SkinItem(String packageName, int ableVersionCode) {
        this.packageName = packageName;
        this.ableVersionCode = ableVersionCode;
    }

    public SkinItem(String skinName, String fileName, String packageName, int ableVersionCode, int status, int imgResource, String downloadUrl) {
        this.skinName = skinName;
        this.fileName = fileName;
        this.packageName = packageName;
        this.imgResource = imgResource;
        this.status = status;
        this.ableVersionCode = ableVersionCode;
        this.downloadUrl = downloadUrl;
    }
}
