/*
 * Holds the GetSlab reply: a status string, a message and two row lists. Table holds GetSlabObject
 * rows and Table1 holds GetSlabRole rows, each reached through a plain getter and setter.
 */
package com.melvevia.truejourneynew.Util;

import java.util.ArrayList;

public class GetSlabResponse {

    private String RESPONSESTATUS, message;

    /**
     * Both lists stay null until set, so callers should check before iterating.
     */
    private ArrayList<GetSlabRole> Table1;

    private ArrayList<GetSlabObject> Table;

    public ArrayList<GetSlabRole> getTable1() {
        return Table1;
    }

    public void setTable1(ArrayList<GetSlabRole> table1) {
        Table1 = table1;
    }

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public void setRESPONSESTATUS(String RESPONSESTATUS) {
        this.RESPONSESTATUS = RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<GetSlabObject> getTable() {
        return Table;
    }

    public void setTable(ArrayList<GetSlabObject> table) {
        Table = table;
    }
}
