package com.melvevia.truejourneynew.Api.Response;

/**
 * Reply of BalanceCheck, CheckBalanceDownline and GetNews. The field names are the JSON keys;
 * for GetNews the ticker text comes in message.
 */
public class BalanceCheckResponse {

    private String RESPONSESTATUS;
    private String message;
    private String PrepaidWallet;
    private String UtilityWallet;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getPrepaidWallet() {
        return PrepaidWallet;
    }

    public String getUtilityWallet() {
        return UtilityWallet;
    }
}
