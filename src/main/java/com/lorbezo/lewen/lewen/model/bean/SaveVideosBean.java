/*
 * Carries an id, a path and a sort number, all Strings set together by the only constructor.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class SaveVideosBean {
    public String PK_ID;
    public String PATH;
    public String SORTNO;

    public SaveVideosBean(String PK_ID, String PATH, String SORTNO) {
        this.PK_ID = PK_ID;
        this.PATH = PATH;
        this.SORTNO = SORTNO;
    }
}
