/*
 * Keeps one instance holding EventBus.getDefault(); both getters return that same bus, so posting
 * and subscribing through either meet.
 */
package com.bralefen.manager;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide event bus, reached as eventBus or bus.
 */
public class EventBusManager {

    private static final EventBusManager instance = new EventBusManager();

    private final EventBus eventBus = EventBus.getDefault();

    public static EventBusManager getInstance() {
        return instance;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public EventBus getBus() {
        return eventBus;
    }
}
