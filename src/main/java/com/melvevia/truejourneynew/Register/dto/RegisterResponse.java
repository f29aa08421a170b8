/*
 * Holds the status and message of a user-creation reply; UtilMethods treats RESPONSESTATUS "1" as
 * success.
 */
package com.melvevia.truejourneynew.Register.dto;

/**
 * Reply of CreateUser.
 */
public class RegisterResponse {

    private String RESPONSESTATUS;
    private String message;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }
}
