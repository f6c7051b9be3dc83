package com.lanbelor.gwt.clientfactory;

import com.google.gwt.event.shared.EventBus;
import com.lanbelor.gwt.logger.client.SpiritGwtLogger;

/**
 * Shared services of a portal application, created by deferred binding.
 */
public interface ClientFactory {

    SpiritGwtLogger getLogger();

    EventBus getEventBus();
}
