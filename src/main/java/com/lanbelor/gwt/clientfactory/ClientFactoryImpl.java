package com.lanbelor.gwt.clientfactory;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.SimpleEventBus;
import com.lanbelor.gwt.logger.client.SpiritGwtLogger;

/**
 * Every instance hands out the same logger and event bus, so events fired through one
 * GWT.create'd factory reach handlers registered through another.
 */
public class ClientFactoryImpl implements ClientFactory {

    private static final SpiritGwtLogger LOGGER = new SpiritGwtLogger();

    private static final EventBus EVENT_BUS = new SimpleEventBus();

    @Override
    public SpiritGwtLogger getLogger() {
        return LOGGER;
    }

    @Override
    public EventBus getEventBus() {
        return EVENT_BUS;
    }
}
