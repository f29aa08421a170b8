/*
 * Gson target shared by the five report calls. Report parses each reply into this class and reads
 * only the list named by its report extra. Gson leaves any list absent from a reply as null, so
 * only the list of the requested report carries rows.
 */
package com.melvevia.truejourneynew.Api.Response;

import com.melvevia.truejourneynew.Api.Object.CommissionSlabObject;
import com.melvevia.truejourneynew.Api.Object.Dispute;
import com.melvevia.truejourneynew.Api.Object.FundRecObject;
import com.melvevia.truejourneynew.Api.Object.LedgerObject;
import com.melvevia.truejourneynew.Api.Object.RechargeStatus;
import java.util.ArrayList;

/**
 * Reply of the report calls; each call fills the one list of its report.
 */
public class RechargeReportResponse {

    private String RESPONSESTATUS;
    private String message;
    /**
     * Field names must equal the JSON keys, since Gson maps them by name. Report calls size() on
     * the chosen list, so it expects that list to be present in the reply, even if empty.
     */
    private ArrayList<RechargeStatus> RechargeReport;
    private ArrayList<LedgerObject> LedgerReport;
    private ArrayList<Dispute> DisputeReport;
    private ArrayList<FundRecObject> FundReceiveReport;
    private ArrayList<CommissionSlabObject> CommissionSlab;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<RechargeStatus> getRechargeReport() {
        return RechargeReport;
    }

    public ArrayList<LedgerObject> getLedgerReport() {
        return LedgerReport;
    }

    public ArrayList<Dispute> getDisputeReport() {
        return DisputeReport;
    }

    public ArrayList<FundRecObject> getFundReceiveReport() {
        return FundReceiveReport;
    }

    public ArrayList<CommissionSlabObject> getCommissionSlab() {
        return CommissionSlab;
    }
}
