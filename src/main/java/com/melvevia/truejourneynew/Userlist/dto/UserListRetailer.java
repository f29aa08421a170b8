/*
 * One row of the user list. UserListAdapter reads its balance, name and mobile values for display
 * and passes them to WalletTransfer as intent extras.
 */
package com.melvevia.truejourneynew.Userlist.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserListRetailer {

   private String Column1;
    private String ID;

    public String getColumn1() {
        return Column1;
    }

    public void setColumn1(String column1) {
        Column1 = column1;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    private String Name;
    private String balance_amount;

    /**
     * When parsed with Gson, the JSON key "loginId" fills mobileno, so getMobileno returns that
     * login id. The other fields carry no annotation and keep Gson's default naming.
     */
    @SerializedName("loginId")
    @Expose
    private String mobileno;
}
