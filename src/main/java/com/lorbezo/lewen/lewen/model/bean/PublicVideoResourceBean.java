/*
 * Models a search reply over shared video resources: a status msg and a list of entries, each with
 * an id, name, title and creation time.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 平台公共视频资源的搜索结果
 */
public class PublicVideoResourceBean {

    private String msg;
    /**
     * Only the entry type is Serializable; the outer reply itself is not.
     */
    private List<ResourceListBean> resourceList;

    public String getMsg() {
        return msg;
    }

    public List<ResourceListBean> getResourceList() {
        return resourceList;
    }

    /**
     * 选中的资源通过 Intent 返回，所以可序列化
     */
    public static class ResourceListBean implements Serializable {
        private String PK_ID;
        private String NAME;
        private String TITLE;
        /**
         * The creation time is kept as a string, so any formatting is left to whoever shows it.
         */
        private String S_CREATETIME;

        public String getPK_ID() {
            return PK_ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getS_CREATETIME() {
            return S_CREATETIME;
        }
    }
}
