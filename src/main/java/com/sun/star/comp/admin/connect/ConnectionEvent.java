package com.sun.star.comp.admin.connect;

import java.util.EventObject;

/**
 * Holds the state of the connection which can be an error code.
 *
 *
 */
public class ConnectionEvent extends EventObject {
    /**
     * The only code defined; sent by DispatcherThread.exit() when dispatching ends.
     */
    static public final int CONNECTION_CLOSED  = 1;

    protected int m_code;

    public ConnectionEvent(Object source , int code ){
        super(source);
        m_code = code;
    }

    public int getCode(){
        return m_code;
    }
}
