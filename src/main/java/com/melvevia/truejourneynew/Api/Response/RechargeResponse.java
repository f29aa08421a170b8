package com.melvevia.truejourneynew.Api.Response;

import com.melvevia.truejourneynew.Api.Object.OfferDetail;
import java.util.ArrayList;

/**
 * Status reply of Recharge, PaymentRequest, FundTransfer and UserCreation; Offer also fills Notification.
 */
public class RechargeResponse {

    private String RESPONSESTATUS;
    private String message;
    private ArrayList<OfferDetail> Notification;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OfferDetail> getNotification() {
        return Notification;
    }
}
