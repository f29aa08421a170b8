/*
 * Carries one commission slab row as plain strings: operator, commission value, commission type
 * and amount type, plus the a value with its own getter and setter. Nothing is converted or
 * checked, so every getter returns null until a value is set.
 */
package com.melvevia.truejourneynew.Api.Object;

public class CommissionSlabObject {
    private String Operator;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    // Field name is the JSON key read by Gson
    private String a;

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }
    /**
     * The commission is kept as text, so any arithmetic needs the caller to parse it first.
     */
    private String Comm;

    public String getComm() {
        return Comm;
    }

    public void setComm(String comm) {
        Comm = comm;
    }

    private String CommType;

    public String getCommType() {
        return CommType;
    }

    public void setCommType(String commType) {
        CommType = commType;
    }

    /**
     * Stored unchanged; no check limits it to a set of values.
     */
    private String AmtType;

    public String getAmtType() {
        return AmtType;
    }

    public void setAmtType(String amtType) {
        AmtType = amtType;
    }
}
