package com.melvevia.truejourneynew.Login.dto;

/**
 * Reply of Login and Getnotification; Home shows a stored one as the notification popup.
 */
public class LoginResponse {

    private String RESPONSESTATUS;
    private String Msg;
    private String Title;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMsg() {
        return Msg;
    }

    public String getTitle() {
        return Title;
    }
}
