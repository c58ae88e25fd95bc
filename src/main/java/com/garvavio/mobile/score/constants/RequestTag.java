package com.garvavio.mobile.score.constants;

/**
 * 请求tag统一定义，删除请求时候，根据tag来删除请求
 *
 * 注意，别写错了
 */
public class RequestTag {

    /**
     * 竞彩竞猜
     */
    public static final String UserGuess_Jc = "UserGuess_Jc";

    /***篮球竞猜*/
    public static final String UserGuess_Basket = "UserGuess_Basket";

    /***足球竞猜*/
    public static final String UserGuess_Default = "UserGuess_Default";

    /***滚球竞猜*/
    public static final String UserGuess_Going = "UserGuess_Going";

    /***竞彩结算*/
    public static final String UserDone_Jc = "UserDone_Jc";

    /***篮球结算*/
    public static final String UserDone_Basket = "UserDone_Basket";

    /***足球结算*/
    public static final String UserDone_Default = "UserDone_Default";

    /***滚球结算*/
    public static final String UserDone_Going = "UserDone_Going";

}
