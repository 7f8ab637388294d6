/*
 * LitePal row for one image in a homework draft: key groups images by draft, and logo joins the
 * key and the path so that one value identifies a single image within a draft.
 */
package com.lorbezo.lewen.lewen.db.homework;

import org.litepal.crud.DataSupport;

/**
 * 作业草稿中的图片：key 为草稿，name 为图片的本地路径，logo 为 key + "_" + 路径（唯一）
 */
public class ImageHistory extends DataSupport {

    private String key;
    private String name;
    private String logo;

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
