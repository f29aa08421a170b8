/*
 * Holds one fund-received record as plain strings: transaction id, sender, amount, date-time and
 * Column1. Every getter returns null until its setter runs or a parser fills the field. Amount and
 * DateTime are text rather than a number or a date, so sums and sorting need conversion by the
 * caller.
 */
package com.melvevia.truejourneynew.Api.Object;

public class FundRecObject {

    private String TID;

    public String getColumn1() {
        return Column1;
    }

    public void setColumn1(String column1) {
        Column1 = column1;
    }

    private String Column1;
    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    private String From;

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    /**
     * As a String, the amount keeps whatever text it was given and is not validated.
     */
    private String Amount;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }


    private String DateTime;

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }
}
