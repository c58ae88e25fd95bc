/*
 * Holds fixed values for the payment code: a request code, paired return codes and result labels
 * for the success and in-progress states, and a key string kept as one literal.
 */
package com.garvavio.mobile.score.llpayutils;

public final class Constants {

    // 基本标识
    public static final int BASE_ID = 0;

    public static final String RSA_YT_PUBLIC =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSS/DiwdCf/aZsxxcacDnooGph3d2JOj5GXWi+q3gznZauZjkNP8SKl3J2liP0O6rU/Y/29+IUe+GTMhMOFJuZm1htAtKiu5ekW0GlBMWxf4FPkYlQkPE0FtaoMP3gYfh+OwI+fIRrpW3ySn3mScnc6Z700nU/VYrRkfcSCbSnRwIDAQAB";

    public final static int RQF_PAY = 1;

    public final static String RET_CODE_PROCESS = "2008";

    public final static String RESULT_PAY_PROCESSING = "PROCESSING";

    public final static String RET_CODE_SUCCESS = "0000";

    public final static String RESULT_PAY_SUCCESS = "SUCCESS";

}
