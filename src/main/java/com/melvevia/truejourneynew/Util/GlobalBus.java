package com.melvevia.truejourneynew.Util;

import org.greenrobot.eventbus.EventBus;

/**
 * The one event bus the screens talk through; it is EventBus's default instance, so
 * EventBus.getDefault().isRegistered answers for it.
 */
public class GlobalBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
