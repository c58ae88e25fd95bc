/*
 * Drop-down entry holding a value and a display name, tagged with the itemType field inherited
 * from BaseModelInfo. The two- and one-argument constructors set itemType to 1, and the name-only
 * constructor leaves value null.
 */
package com.garvavio.mobile.score.model;

public class DropDownListItem extends BaseModelInfo {

    public String value, name;

    /**
     * The only constructor that lets the caller pick itemType.
     */
    public DropDownListItem(int _itemType, String _value, String _name) {
        itemType = _itemType;
        value = _value;
        name = _name;
    }

    public DropDownListItem(String _value, String _name) {
        value = _value;
        name = _name;
        itemType = 1;
    }

    public DropDownListItem(String _name) {
        name = _name;
        itemType = 1;
    }

    @Override
    public String toString() {
        return "DropDownListItem{" +
                ", itemType=" + itemType +
                ", value='" + value + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
