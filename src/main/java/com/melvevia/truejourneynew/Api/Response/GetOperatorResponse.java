/*
 * Gson target for the cached operator list. OperatorFragment parses the JSON stored under
 * operatorListPref into this class and keeps only the operators whose service matches its "From"
 * argument.
 */
package com.melvevia.truejourneynew.Api.Response;

import com.melvevia.truejourneynew.Fragment.oplist.Operator;
import java.util.ArrayList;

/**
 * Reply of GetOperators: every operator of every service.
 */
public class GetOperatorResponse {

    private String RESPONSESTATUS;
    private String message;
    private ArrayList<Operator> Operators;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Operator> getOperators() {
        return Operators;
    }
}
