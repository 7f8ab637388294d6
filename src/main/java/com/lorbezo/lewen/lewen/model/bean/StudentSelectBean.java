/*
 * Holds the choices made when signing examinees up: the chosen examinee list, subject, level, exam
 * address, nationwide flag and optional songs. The no-argument constructor leaves every field
 * null. The other two differ only in whether SONGS is set, and neither sets EXAMINEE_IDS,
 * EXAMADDR_NAME, ISNATIONWIDE_NAME or INSTITUTION_ID, which must be assigned directly.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选择报名考生之后的信息的bean
 */

public class StudentSelectBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible changes;
     * changing it makes those forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public ArrayList<ExamineeList.ExamineeListBean> examineeList;

    public String SUBJECT_ID;

    public String SUBJECT_NAME;

    public String LEVEL_ID;

    public String GRADENAME;

    public String EXAMINEE_IDS;

    public String EXAMADDR_ID;

    public String EXAMADDR_NAME;

    public String ISNATIONWIDE;

    public String ISNATIONWIDE_NAME;

    public String INSTITUTION_ID;


    public ArrayList<SongsBean> SONGS;

    public StudentSelectBean() {

    }

    public StudentSelectBean(ArrayList<ExamineeList.ExamineeListBean> examineeList, String SUBJECT_ID,
                             String SUBJECT_NAME, String LEVEL_ID, String GRADENAME, String EXAMADDR_ID, String ISNATIONWIDE) {
        this.examineeList = examineeList;
        this.SUBJECT_ID = SUBJECT_ID;
        this.SUBJECT_NAME = SUBJECT_NAME;
        this.LEVEL_ID = LEVEL_ID;
        this.GRADENAME = GRADENAME;
        this.EXAMADDR_ID = EXAMADDR_ID;
        this.ISNATIONWIDE = ISNATIONWIDE;
    }

    public StudentSelectBean(ArrayList<ExamineeList.ExamineeListBean> examineeList, String SUBJECT_ID, String SUBJECT_NAME,
                             String LEVEL_ID, String GRADENAME, String EXAMADDR_ID, String ISNATIONWIDE, ArrayList<SongsBean> SONGS) {
        this.examineeList = examineeList;
        this.SUBJECT_ID = SUBJECT_ID;
        this.SUBJECT_NAME = SUBJECT_NAME;
        this.LEVEL_ID = LEVEL_ID;
        this.GRADENAME = GRADENAME;
        this.EXAMADDR_ID = EXAMADDR_ID;
        this.ISNATIONWIDE = ISNATIONWIDE;
        this.SONGS = SONGS;
    }


    /**
     * SONGS is an ArrayList, which is itself serializable, and its elements implement Serializable
     * too, so the list goes through serialization with the outer bean.
     */
    public static class SongsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String BOOKNAME;

        public String SONGNAME;
    }

}
