/*
 * Gson target of a day-book reply: one member's mobile, the date, and that day's recharge count
 * and amount, funds received, funds transferred and closing balance. RESPONSESTATUS and message
 * carry the call's status as in the other replies.
 */
package com.melvevia.truejourneynew.Api.Response;

/**
 * Reply of GetUserDayBook: one member's figures for one day.
 */
public class UserDayBookResponse {

    private String RESPONSESTATUS;
    private String message;
    private String Mobile;
    private String Date;
    /**
     * Counts and amounts arrive as strings and must be parsed before any arithmetic.
     */
    private String RechargeCount;
    private String RechargeAmount;
    private String FundReceived;
    private String FundTransferred;
    private String ClosingBalance;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getDate() {
        return Date;
    }

    public String getRechargeCount() {
        return RechargeCount;
    }

    public String getRechargeAmount() {
        return RechargeAmount;
    }

    public String getFundReceived() {
        return FundReceived;
    }

    public String getFundTransferred() {
        return FundTransferred;
    }

    public String getClosingBalance() {
        return ClosingBalance;
    }
}
