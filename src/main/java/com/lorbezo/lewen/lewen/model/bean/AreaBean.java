/*
 * Serializable area option with a display name, a value and a selection flag.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;

/**
 *  描述: 地区选项
 */
public class AreaBean implements Serializable {
    public String name;
    public String val;
    public boolean isSelected;

    @Override
    public String toString() {
        // Printing the object shows just the name.
        return name;
    }
}
