package com.pelvador.business.data;

/**
 * Stand-in for the live-streaming SDK's webinar record: who joins which webinar with which room
 * token, and the ids its reports carry.
 */
public class WebinarInfo {

    public String webinar_id;
    public String join_id;
    public String enterToken;
    public DataReport data_report;

    /**
     * The ids a usage report carries.
     */
    public static class DataReport {
        public String vid;
        public String vfid;
        public String host;
    }
}
