package com.sun.star.comp.admin.util;

/**
 * Told by a LoginPanel when its user asks to log in.
 */
public interface ILoginPanelListener {
    /**
     * Called on the event thread. The listener reads the fields through the panel's getters.
     */
    public void loginAction();
}
