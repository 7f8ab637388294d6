/*
 * Wraps a message, a credentials object and a list of live entries, each a LiveListDateBean. The
 * outer list and message sit behind accessors; inside each entry only BUSINESSTYPE is public, and
 * the rest are private with a getter and setter. Some fields are declared between their accessors,
 * which Java allows, so their place in the file has no effect.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.ArrayList;

public class LiveListBean {
    private ArrayList<LiveListDateBean> liveList;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored ArrayList itself, so edits through the result change the bean; the setter
     * accepts only an ArrayList, not any List.
     */
    public ArrayList<LiveListDateBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(ArrayList<LiveListDateBean> liveList) {
        this.liveList = liveList;
    }

    /**
     * A public field of the package-level CredentialsBean type, unlike msg and liveList, which go
     * through accessors.
     */
    public CredentialsBean credentials;

    public static class LiveListDateBean {


        private String POSTER;
        private String SUBJECTNAME;
        private String TEACHERNAME;
        /**
         * The only entry field with no accessor; it is read and written directly.
         */
        public String BUSINESSTYPE;
        private String STATUS;
        private String LIVENAME;

        public String getLIVE_ID() {
            return LIVE_ID;
        }

        public void setLIVE_ID(String LIVE_ID) {
            this.LIVE_ID = LIVE_ID;
        }

        private String LIVE_ID;

        public String getLIVENAME() {
            return LIVENAME;
        }

        public void setLIVENAME(String LIVENAME) {
            this.LIVENAME = LIVENAME;
        }

        public String getLIVE_SHOW_STARTTIME() {
            return LIVE_SHOW_STARTTIME;
        }

        public void setLIVE_SHOW_STARTTIME(String LIVE_SHOW_STARTTIME) {
            this.LIVE_SHOW_STARTTIME = LIVE_SHOW_STARTTIME;
        }

        private String LIVE_SHOW_STARTTIME;

        public String getSUBJECTNAME() {
            return SUBJECTNAME;
        }

        public void setSUBJECTNAME(String SUBJECTNAME) {
            this.SUBJECTNAME = SUBJECTNAME;
        }

        public String getPOSTER() {
            return POSTER;
        }

        public void setPOSTER(String POSTER) {
            this.POSTER = POSTER;
        }

        public String getLIVE_SHOW_ENDTIME() {
            return LIVE_SHOW_ENDTIME;
        }

        public void setLIVE_SHOW_ENDTIME(String LIVE_SHOW_ENDTIME) {
            this.LIVE_SHOW_ENDTIME = LIVE_SHOW_ENDTIME;
        }

        private String LIVE_SHOW_ENDTIME;

        public String getTIMETAG() {
            return TIMETAG;
        }

        public void setTIMETAG(String TIMETAG) {
            this.TIMETAG = TIMETAG;
        }

        private String TIMETAG;


        public String getTEACHERNAME() {
            return TEACHERNAME;
        }

        public void setTEACHERNAME(String TEACHERNAME) {
            this.TEACHERNAME = TEACHERNAME;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }


    }
}
