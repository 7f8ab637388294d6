/*
 * Pairs a value and a name with an isSelected flag that starts false.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;

public class SubjectListBean implements Serializable {

    public String val;
    public String name;

    public boolean isSelected;

}
