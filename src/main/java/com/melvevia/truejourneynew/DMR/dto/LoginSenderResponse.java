package com.melvevia.truejourneynew.DMR.dto;

/**
 * Reply of the money-transfer calls; nothing here calls them yet.
 */
public class LoginSenderResponse {

    private String RESPONSESTATUS;
    private String message;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }
}
