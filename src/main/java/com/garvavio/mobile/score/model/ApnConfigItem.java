/*
 * Holds an APN entry's tag, name and ip, set once by the constructor, with no accessors.
 */
package com.garvavio.mobile.score.model;

public class ApnConfigItem {
    String tag;
    String name;
    String ip;
    public ApnConfigItem(String tag, String name, String ip) {
        super();
        this.tag = tag;
        this.name = name;
        this.ip = ip;
    }
}
