package com.sun.star.comp.admin.connect;

import java.util.EventListener;

/**
 * Interface to receive connection events.
 *
 *
 */
public interface IConnectionListener extends EventListener {
    /**
     * Called from DispatcherThread.exit() after the owner's connection fields are cleared.
     */
    public void connectionStatus(ConnectionEvent event);
}
