package com.garvavio.mobile.score.async;

/**
 * Single-method contract: takes a T parameter and returns an E result.
 */
public interface AsyncTask<T, E> {

    /**
     * T = 傳入參數
     * E = 回傳對象
     */
    E doAsyncTask(T param);
}
