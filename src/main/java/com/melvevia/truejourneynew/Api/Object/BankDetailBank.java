/*
 * Holds one bank entry that Gson fills from the cached bank-detail response, with the field names
 * serving as the JSON keys. Every getter returns null when the key is absent.
 */
package com.melvevia.truejourneynew.Api.Object;

public class BankDetailBank {
    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    private String BankName;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    private String AccountNo;

    /**
     * Reads the AccountNo field, which BankDetailAdapter appends after the comma in its click
     * message.
     */
    public String getAccountNumber() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    private String Islogin;

    public String getIslogin() {
        return Islogin;
    }

    public void setIslogin(String islogin) {
        Islogin = islogin;
    }
}
