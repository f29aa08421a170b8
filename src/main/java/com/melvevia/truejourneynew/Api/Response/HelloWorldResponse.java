package com.melvevia.truejourneynew.Api.Response;

/**
 * Plain status reply of ChangePassword and ChangePinPassword.
 */
public class HelloWorldResponse {

    private String RESPONSESTATUS;
    private String message;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }
}
