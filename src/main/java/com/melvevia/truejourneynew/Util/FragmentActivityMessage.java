package com.melvevia.truejourneynew.Util;

/**
 * Bus event: message is the payload (a word, an amount or a JSON reply), from tells its source.
 */
public class FragmentActivityMessage {

    private String message;
    private String from;

    public FragmentActivityMessage(String message, String from) {
        this.message = message;
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public String getFrom() {
        return from;
    }
}
