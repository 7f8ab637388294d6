/*
 * Holds a server reply made of a status msg and a list of certificate types. Each type has a name
 * and an id plus a checked flag that a screen can flip for selection.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

/**
 * 考级证书类型列表
 */
public class GradeCertificateBean {

    private String msg;
    private List<CertificatetypeListBean> certificatetypeList;

    public String getMsg() {
        return msg;
    }

    public List<CertificatetypeListBean> getCertificatetypeList() {
        return certificatetypeList;
    }

    public static class CertificatetypeListBean {
        private String NAME;
        private String PK_ID;
        /**
         * 本地选中状态，不来自服务器
         */
        private boolean checked;

        public String getNAME() {
            return NAME;
        }

        public String getPK_ID() {
            return PK_ID;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Only the flag is writable; the name and id stay as received.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
