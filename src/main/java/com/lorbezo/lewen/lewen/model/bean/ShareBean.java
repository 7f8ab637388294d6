/*
 * Extends StringBean with a credentials object and a share-info group of four strings for
 * description, link, title and poster.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class ShareBean extends StringBean{

    public CredentialsBean credentials;

    public ShareInfoBean shareinfo;

    public static class ShareInfoBean {

        public String sharedesc;
        public String sharelink;
        public String sharetitle;
        public String shareposter;
    }
}
