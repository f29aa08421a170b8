package com.melvevia.truejourneynew.ROffer.dto;

import com.melvevia.truejourneynew.BrowsePlan.dto.ResponsePlan;
import java.util.ArrayList;

/**
 * Reply of ROffer: the offers for one number, shaped as plans.
 */
public class ROfferResponse {

    private String RESPONSESTATUS;
    private String message;
    private ArrayList<ResponsePlan.Record> records;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ResponsePlan.Record> getRecords() {
        return records;
    }
}
