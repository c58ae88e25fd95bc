package com.garvavio.mobile.score.model;

/**
 * 基础model
 */
public abstract class BaseModelInfo {
    /**
     * Subclasses set this to tell row kinds apart. It stays 0 unless a constructor sets it.
     */
    public int itemType = 0;//通用type决定是哪个子类继承的model
}
