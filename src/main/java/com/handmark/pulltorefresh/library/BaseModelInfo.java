package com.handmark.pulltorefresh.library;

/**
 * itemType (条目类型) picks the row view type in adapters. Status rows and null children report 0.
 * The field is the one of com.garvavio.mobile.score.model.BaseModelInfo (via BasePageModelInfo).
 */
public abstract class BaseModelInfo extends com.garvavio.mobile.score.model.BaseModelInfo {

}
