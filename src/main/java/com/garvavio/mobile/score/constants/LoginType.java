/*
 * String identifiers for four login sources; each constant's value equals its own name.
 */
package com.garvavio.mobile.score.constants;

public class LoginType {
    public static final String default_client_android = "default_client_android";//用户自己注册的用户名和密码
    public static final String sina_client_android = "sina_client_android";
    public static final String qq_client_android = "qq_client_android";
    public static final String weixin_client_android = "weixin_client_android";
}
