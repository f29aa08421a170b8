package com.melvevia.truejourneynew.Api.Object;

/**
 * One ledger entry: a debit or a credit and the balance after it.
 */
public class LedgerObject {

    private String TID;
    private String Particular;
    private String Debit;
    private String Credit;
    private String Balance;
    private String DateTime;

    public String getTID() {
        return TID;
    }

    public String getParticular() {
        return Particular;
    }

    public String getDebit() {
        return Debit;
    }

    public String getCredit() {
        return Credit;
    }

    public String getBalance() {
        return Balance;
    }

    public String getDateTime() {
        return DateTime;
    }
}
