/*
 * Global switches, all false by default and writable by any code, plus a check that compares
 * decrypted values with the device UUID.
 */
package com.garvavio.mobile.score.constants;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.DeviceUuidFactory;
import com.garvavio.mobile.score.common.Tools;

import java.util.UUID;

public class PubConfig {

    public static boolean isPushDebug = false;

    public static boolean isWriteLog = false;

    public static boolean isWriteTxt = false;

    public static boolean isLocalHost = false;

    /**
     * Returns true only when both decrypted values are non-empty, equal to each other and equal to
     * the device UUID string. Any exception yields false.
     */
    public static boolean IsTestPhone() {
        try {

            UUID deviceUuid = new DeviceUuidFactory(ScoreApplication.getContext()).getDeviceUuid();

            String uidKey = Tools.decrypt("");
            String uid = "";
            uid = Tools.decrypt("", uidKey);
            if (deviceUuid != null && uidKey != null && !uidKey.equals("")
                    && uid != null && !uid.equals("")) {
                if (uidKey.equals(uid)
                        && deviceUuid.toString().equals(uid)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

}
