/*
 * Holds one row of the dispute report as strings. The fields have no setters, so they get their
 * values only when Gson parses a report reply. Gson matches these exact field names to the JSON
 * keys.
 */
package com.melvevia.truejourneynew.Api.Object;

/**
 * One row of the dispute report.
 */
public class Dispute {

    private String TID;
    private String Amount;
    private String RechargeNo;
    private String Status;
    private String RefundRequest;
    private String Remark;
    private String RDate;

    public String getTID() {
        return TID;
    }

    public String getAmount() {
        return Amount;
    }

    public String getRechargeNo() {
        return RechargeNo;
    }

    public String getStatus() {
        return Status;
    }

    public String getRefundRequest() {
        return RefundRequest;
    }

    public String getRemark() {
        return Remark;
    }

    public String getRDate() {
        return RDate;
    }
}
