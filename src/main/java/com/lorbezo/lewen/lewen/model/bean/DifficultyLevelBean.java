/*
 * Holds one difficulty option whose toString returns name, or null when name is unset.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class DifficultyLevelBean {
    public String val;


    @Override
    public String toString() {
        return name;
    }

    public  boolean isSelected;
    public String name;
}
