package com.garvavio.mobile.score.llpayutils;

import android.util.Base64;

import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Checks the signature of a payer result against the payment platform's public key
 * (Constants.RSA_YT_PUBLIC). The signed text is every non-empty field except "sign", as
 * key=value pairs sorted by key and joined with "&".
 */
public class ResultChecker {
    public static final int RESULT_INVALID_PARAM = 0;
    public static final int RESULT_CHECK_SIGN_FAILED = 1;
    public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

    String content;

    public ResultChecker(String content) {
        this.content = content;
    }

    /**
     * RESULT_CHECK_SIGN_SUCCEED only for an RSA-signed result whose signature verifies; a
     * result without sign_type or sign is RESULT_INVALID_PARAM, anything else
     * RESULT_CHECK_SIGN_FAILED.
     */
    public int checkSign() {
        JSONObject obj = BaseHelper.string2JSON(content);
        String signType = obj.optString("sign_type");
        String sign = obj.optString("sign");
        if (signType.equals("") || sign.equals("")) {
            return RESULT_INVALID_PARAM;
        }
        // An MD5 signature needs the merchant key, which the app does not hold.
        if (!"RSA".equalsIgnoreCase(signType)) {
            return RESULT_CHECK_SIGN_FAILED;
        }
        try {
            byte[] keyBytes = Base64.decode(Constants.RSA_YT_PUBLIC, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature signature = Signature.getInstance("MD5withRSA");
            signature.initVerify(publicKey);
            signature.update(getSignContent(obj).getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT)) ? RESULT_CHECK_SIGN_SUCCEED : RESULT_CHECK_SIGN_FAILED;
        } catch (Exception e) {
            return RESULT_CHECK_SIGN_FAILED;
        }
    }

    private static String getSignContent(JSONObject obj) {
        List<String> keys = new ArrayList<String>();
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = obj.optString(key);
            if (key.equals("sign") || value.equals("")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(key).append("=").append(value);
        }
        return sb.toString();
    }
}
