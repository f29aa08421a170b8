package com.melvevia.truejourneynew.Api.Response;

import com.melvevia.truejourneynew.Api.Object.BankDetailBank;
import com.melvevia.truejourneynew.Api.Object.BankDetailUser;
import java.util.ArrayList;

/**
 * Reply of BankDetail: Table holds the roles the user may create, Table1 the company banks.
 */
public class BankDetailResponse {

    private String RESPONSESTATUS;
    private String message;
    private ArrayList<BankDetailUser> Table;
    private ArrayList<BankDetailBank> Table1;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BankDetailUser> getTable() {
        return Table;
    }

    public ArrayList<BankDetailBank> getTable1() {
        return Table1;
    }
}
