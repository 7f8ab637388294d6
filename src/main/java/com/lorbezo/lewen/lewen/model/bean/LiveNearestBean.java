/*
 * Holds a message, one live record in the nested LiveBean and a public credentials object of the
 * package-level CredentialsBean type. The live record keeps six string fields, each behind a
 * getter and setter that store and return the value as given, so none is checked or converted.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class LiveNearestBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    /**
     * Declared after its accessors, which Java permits; until it is set, getLive returns null, so
     * callers must check it before reading the record.
     */
    private LiveBean live;

    public static class LiveBean {
        private String STATUS;


        private String POSTER;
        private String LIVE_ID;
        private String LIVENAME;
        private String LIVE_SHOW_STARTTIME;
        /**
         * TIMETAG is plain text like the other fields; nothing here ties it to
         * LIVE_SHOW_STARTTIME.
         */
        private String TIMETAG;

        public String getTIMETAG() {
            return TIMETAG;
        }

        public void setTIMETAG(String TIMETAG) {
            this.TIMETAG = TIMETAG;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }


        public String getPOSTER() {
            return POSTER;
        }

        public void setPOSTER(String POSTER) {
            this.POSTER = POSTER;
        }

        public String getLIVE_ID() {
            return LIVE_ID;
        }

        public void setLIVE_ID(String LIVE_ID) {
            this.LIVE_ID = LIVE_ID;
        }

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
    }

    public CredentialsBean credentials;
}
