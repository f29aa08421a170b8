package com.melvevia.truejourneynew.Fragment.oplist;

/**
 * One operator of the GetOperators reply. Service is prepaid, postpaid, dth, landline or electricity;
 * Displayalue1..4 label the extra fields a bill needs; Roffer is its R-offer code; Column1 the logo path.
 */
public class Operator {

    private String OPNAME;
    private String OPID;
    private String Service;
    private String Displayalue1;
    private String Displayalue2;
    private String Displayalue3;
    private String Displayalue4;
    private String Roffer;
    private String Column1;

    public String getOPNAME() {
        return OPNAME;
    }

    public String getOPID() {
        return OPID;
    }

    public String getService() {
        return Service;
    }

    public String getDisplayalue1() {
        return Displayalue1;
    }

    public String getDisplayalue2() {
        return Displayalue2;
    }

    public String getDisplayalue3() {
        return Displayalue3;
    }

    public String getDisplayalue4() {
        return Displayalue4;
    }

    public String getRoffer() {
        return Roffer;
    }

    public String getColumn1() {
        return Column1;
    }
}
