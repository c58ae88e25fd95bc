package com.garvavio.mobile.score.common;

import org.json.JSONTokener;

/**
 * Tokener Tools.GetJSONObject uses on Android before 2.2 (API 8): it drops a leading byte order
 * mark, which org.json would otherwise read as the start of a value, and parses the rest.
 */
public class JSONTokener2_2 extends JSONTokener {
    public JSONTokener2_2(String s) {
        super(s != null && s.startsWith("\ufeff") ? s.substring(1) : s);
    }
}
