package com.melvevia.truejourneynew.Api.Response;

import com.melvevia.truejourneynew.Api.Object.NumberList;
import java.util.ArrayList;

/**
 * Reply of GetNumberList: the number series with their operator and circle.
 */
public class NumberListResponse {

    private String RESPONSESTATUS;
    private String message;
    private ArrayList<NumberList> NumberList;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<NumberList> getNumberList() {
        return NumberList;
    }
}
