/*
 * Wraps a message and one version record; its int VERSION_ID compares numerically, unlike the
 * VERSION string.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class ServerVersionNumberBean {

    public VersionBean version;
    public String msg;

    public static class VersionBean {

        public int VERSION_ID;
        public String VERSION;
        public String DESCRIBES;
    }
}
