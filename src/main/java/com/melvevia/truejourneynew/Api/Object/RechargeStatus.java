/*
 * Carries one row of the recharge report, which Report takes from RechargeReportResponse. Gson
 * fills the private fields by their exact names, so renaming a field leaves its value null.
 */
package com.melvevia.truejourneynew.Api.Object;

/**
 * One recharge of the recharge report. OpID is the operator's reference for the recharge.
 */
public class RechargeStatus {

    /**
     * Every value is kept as the string the reply sent, including amounts, balance and date, so
     * any arithmetic or date handling must parse it first.
     */
    private String ID;
    private String TID;
    private String BalanceAmt;
    private String Amount;
    private String RDate;
    private String OpID;
    private String OpName;
    private String RechargeNo;
    private String Status;
    private String IsDisputable;

    public String getID() {
        return ID;
    }

    public String getTID() {
        return TID;
    }

    public String getBalanceAmt() {
        return BalanceAmt;
    }

    public String getAmount() {
        return Amount;
    }

    public String getRDate() {
        return RDate;
    }

    public String getOpID() {
        return OpID;
    }

    public String getOpName() {
        return OpName;
    }

    public String getRechargeNo() {
        return RechargeNo;
    }

    public String getStatus() {
        return Status;
    }

    public String getIsDisputable() {
        return IsDisputable;
    }
}
