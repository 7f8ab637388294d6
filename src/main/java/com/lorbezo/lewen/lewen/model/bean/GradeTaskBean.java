/*
 * Wraps one ArrayList of GradeTrackBean entries, which stays null until it is assigned.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.ArrayList;

/**
 * 任务考评
 */
public class GradeTaskBean {

    public ArrayList<GradeTrackBean> mGradeTrack;

}
