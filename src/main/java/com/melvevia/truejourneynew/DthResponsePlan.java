/*
 * Gson target for a DTH customer-info reply: a status, a message and a list of Record entries,
 * each the operator's view of one customer account. All values stay strings as sent, including
 * balance and dates. Field names must match the JSON keys exactly, including their mixed case
 * (customerName beside Balance and planname), since Gson maps them by name.
 */
package com.melvevia.truejourneynew;

import java.util.ArrayList;

/**
 * Reply of ROffer_DTHCusInfo: the customer behind a DTH number.
 */
public class DthResponsePlan {

    private String RESPONSESTATUS;
    private String message;
    private ArrayList<Record> records;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Record> getRecords() {
        return records;
    }

    /**
     * The DTH customer's account as the operator reports it.
     */
    public static class Record {
        private String customerName;
        private String Balance;
        private String MonthlyRecharge;
        private String NextRechargeDate;
        private String planname;
        private String status;

        public String getCustomerName() {
            return customerName;
        }

        public String getBalance() {
            return Balance;
        }

        public String getMonthlyRecharge() {
            return MonthlyRecharge;
        }

        public String getNextRechargeDate() {
            return NextRechargeDate;
        }

        public String getPlanname() {
            return planname;
        }

        public String getStatus() {
            return status;
        }
    }
}
