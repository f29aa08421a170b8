package com.melvevia.truejourneynew.Api.Object;

/**
 * One offer or notification row of the Offer reply.
 */
public class OfferDetail {

    private String NewsType;
    private String NewsDetails;
    private String UpdatedDate;

    public String getNewsType() {
        return NewsType;
    }

    public String getNewsDetails() {
        return NewsDetails;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }
}
