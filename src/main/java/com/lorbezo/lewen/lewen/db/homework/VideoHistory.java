/*
 * LitePal row for one video of a homework draft: key names the draft and name holds the local
 * video path.
 */
package com.lorbezo.lewen.lewen.db.homework;

import org.litepal.crud.DataSupport;

/**
 * 作业草稿中的视频：key 为草稿，name 为视频的本地路径
 */
public class VideoHistory extends DataSupport {

    private String key;
    private String name;

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
