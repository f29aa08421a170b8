package com.melvevia.truejourneynew.BrowsePlan.dto;

import java.util.ArrayList;

/**
 * Reply of RechargePlans and DTHPlans: the plans of one operator (and circle).
 */
public class ResponsePlan {

    private String RESPONSESTATUS;
    private String message;
    private ArrayList<Record> records;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Record> getRecords() {
        return records;
    }

    /**
     * One plan or offer: its amount, what it gives and how long.
     */
    public static class Record {
        private String rs;
        private String desc;
        private String validity;

        public String getRs() {
            return rs;
        }

        public String getDesc() {
            return desc;
        }

        public String getValidity() {
            return validity;
        }
    }
}
