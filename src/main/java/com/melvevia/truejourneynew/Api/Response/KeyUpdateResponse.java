package com.melvevia.truejourneynew.Api.Response;

/**
 * Reply of KeyUpdate; Key is the registration key Recharge must send.
 */
public class KeyUpdateResponse {

    private String RESPONSESTATUS;
    private String message;
    private String Key;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return Key;
    }
}
