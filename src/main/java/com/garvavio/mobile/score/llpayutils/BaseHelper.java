package com.garvavio.mobile.score.llpayutils;

import org.json.JSONObject;

/**
 * Helpers for the payer's result strings.
 */
public class BaseHelper {

    /**
     * Parses a JSON result string. An unparsable or null string gives an empty object, so
     * optString then returns "" for every key.
     */
    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
