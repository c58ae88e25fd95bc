/*
 * Produces one device UUID per process and stores it in shared preferences so later launches reuse
 * it. The constructor fills the static uuid with double-checked locking, and getDeviceUuid returns
 * that field. All instances share the value, so getDeviceUuid gives null until some instance has
 * been constructed.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garvavio.mobile.score.app.ScoreApplication;

import java.util.UUID;

/**
 * 为设备生成并保存唯一标识码(UUID).
 */
public class DeviceUuidFactory {
    protected static final String PREFS_DEVICE_ID = "device_id";
    protected static UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    // A stored id takes priority, so the value stays the same across launches even
                    // if ANDROID_ID or the telephony id later differs.
                    final String id = ScoreApplication.GetSharedString(context, PREFS_DEVICE_ID, null);
                    if (id != null) {
                        // Use the ids previously computed and stored in the
                        // prefs file
                        uuid = UUID.fromString(id);
                    } else {
                        try {
                            final String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                            // 排除已知的错误ANDROID_ID
                            if (ANDROID_ID != null && !"9774d56d682e549c".equals(ANDROID_ID)) {
                                // nameUUIDFromBytes builds a name-based (MD5) UUID, so the same id
                                // string gives the same UUID on every run.
                                uuid = UUID.nameUUIDFromBytes(ANDROID_ID.getBytes("utf8"));
                            } else {
                                // The telephony device id is used when ANDROID_ID is null or the
                                // excluded value.
                                final String deviceId = ((TelephonyManager) context
                                        .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                if (deviceId != null) {

                                    uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));

                                } else {
                                    uuid = UUID.randomUUID();
                                }
                            }

                        } catch (Exception e) {
                            // Any exception from the steps above also ends in a random UUID; it
                            // becomes stable only once it is saved below.
                            uuid = UUID.randomUUID();
                        }
                    }

                    // Write the value out to the prefs file
                    if (uuid != null) {
                        // Also runs when the id was just read from preferences, which rewrites the
                        // same string.
                        ScoreApplication.SetSharedString(
                                context,
                                PREFS_DEVICE_ID, uuid
                                        .toString());

                    }

                }
            }
        }

    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
