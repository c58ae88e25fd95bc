package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

/**
 * 基础model
 * itemType (from BasePageModelInfo): 通用type决定是哪个子类继承的model. Subclasses set it to tell
 * row kinds apart. It stays 0 unless a constructor sets it.
 */
public abstract class BaseModelInfo extends BasePageModelInfo {
}
