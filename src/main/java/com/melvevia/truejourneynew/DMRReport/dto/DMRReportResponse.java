package com.melvevia.truejourneynew.DMRReport.dto;

/**
 * Reply of DMRTransaction; nothing here calls it yet.
 */
public class DMRReportResponse {

    private String RESPONSESTATUS;
    private String message;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }
}
