/*
 * A Serializable name and value pair whose toString returns only name, never val.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;

public class OrderTypeListBean implements Serializable {
    public String name;
    public String val;

    @Override
    public String toString() {
        return name;
    }
}
