package com.lorbezo.lewen.lewen.model.bean;

public class GradeTrackBean {
    public String path;
    public TeacherCatalogKeyBean mAudioKeyBean;
    public String SONGNAME;
    /**
     * Object key of this slot's last successful upload, kept in the cache with the slot.
     */
    public String key;

    /**
     * Stores the arguments as given, nulls included.
     */
    public GradeTrackBean(String path, TeacherCatalogKeyBean mAudioKeyBean,String SONGNAME) {
        this.path = path;
        this.mAudioKeyBean = mAudioKeyBean;
        this.SONGNAME=SONGNAME;
    }

    /**
     * Leaves path and SONGNAME empty rather than null, with no audio key.
     */
    public GradeTrackBean() {
        path = "";
        mAudioKeyBean = null;
        SONGNAME = "";
    }
}
