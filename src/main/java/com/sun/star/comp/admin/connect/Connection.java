/*
 * Keeps one UNO link to a daemon host for its subclasses. connect creates an environment,
 * registers the host as a server and starts a daemon dispatcher thread that serves calls until no
 * server is connected. When the thread stops, it clears the owner's thread, environment and server
 * fields and sends CONNECTION_CLOSED to every registered listener. isConnected only checks whether
 * the thread field is set, so it turns false after that exit or after disconnect. Error text
 * builds up in m_sLastError through the subclass's appendError until resetError clears it.
 */
package com.sun.star.comp.admin.connect;

import classic.com.sun.star.uno.IExitListener;
import classic.com.sun.star.uno.OEnvironment;
import classic.com.sun.star.uno.OServer;
import classic.com.sun.star.uno.OXInterfaceHolder;
import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The base class for daemon connections. Keeps track of the connection
 * to the daemon, provides some functionality
 *
 */
public abstract class Connection {
    /**
     * Runs apart from the owner and writes the owner's fields without taking the owner's lock; its
     * exit is the path that tears the connection state down when the link ends.
     */
    static class DispatcherThread extends Thread implements IExitListener {
        public synchronized void run() {
            owner.m_environ.setExitListener ( this );
            // Keeps dispatching while the environment reports a connected server; once none is
            // left, the loop ends and exit performs the cleanup.
            while ( owner.m_environ.isAnyServerConnected() ) {
                owner.m_environ.dispatch( -1 );
            }

            System.out.println( "Exiting dispatcher thread..." );
            exit( 0 );
        }

        /**
         * Registered as the environment's exit listener and also called at the end of run. Nulling
         * m_thread here is what makes isConnected false. Listeners receive an event whose source
         * is this thread, not the Connection.
         */
        public synchronized void exit( int nStatus )
        {
            owner.m_environ.setExitListener( null );
            owner.m_thread   = null;
            owner.m_environ  = null;
            owner.m_appServer = null;

            System.out.println( "Exit called." );
            if ( owner.m_listeners != null ) {
                Enumeration    enumeration = owner.m_listeners.elements();
                ConnectionEvent  event = new ConnectionEvent( this, ConnectionEvent.CONNECTION_CLOSED );

                while ( enumeration.hasMoreElements() ) {
                    IConnectionListener listener = (IConnectionListener)enumeration.nextElement();
                    listener.connectionStatus( event );
                }
            }
        }
        DispatcherThread(Connection owner) {
            super();
            this.owner = owner;
        }

        private Connection owner;
    }

    /**
     * Set by the subclasses' login and cleared by disconnect.
     */
    protected boolean m_isLoggedIn = false;
    protected DispatcherThread m_thread;

    protected OEnvironment m_environ;
    protected OServer m_appServer;

    protected Vector m_listeners;
    protected String m_sLastError = "";

    public void addConnectionListener(IConnectionListener listener){
        if (listener != null) {
            if (m_listeners == null) {
                m_listeners = new Vector();
            }
            m_listeners.addElement(listener);
        }
    }

    public void removeConnectionListener(IConnectionListener listener){
        if( (listener != null) && (m_listeners != null))
            m_listeners.removeElement(listener);
    }


    public synchronized boolean connect(String host){
        boolean result = false;

        // When a connection already exists this returns false without reconnecting, so a false
        // result does not mean there is no connection; callers check isConnected afterwards.
        if (!isConnected()){
            String connectString = host;

            // Adds the default port when the host string has no colon past index 0: "host" becomes
            // "host:8125", "host:9000" is kept, and ":9000" (colon at index 0) becomes
            // ":9000:8125".
            if( connectString.lastIndexOf(':') <= 0)
                connectString += ":8125";

            m_environ = new OEnvironment( OEnvironment.ENV_DISPATCH_FLAG_ALL );
            m_appServer = m_environ.registerServer( "uno://" +connectString );
            if( m_appServer != null ){
                m_thread = new DispatcherThread(this);
                try {
                    // A daemon thread does not keep the JVM running if the caller never
                    // disconnects.
                    m_thread.setDaemon(true);
                } catch(Exception ex) {
                    System.err.println("Connection: DispatcherThread is no daemon.");
                }
                m_thread.start();
                result = true;

            }
        }
        return result;
    }

    public synchronized void disconnect()
    {
        System.out.println( "Connection.disconnect() called." );
        m_isLoggedIn = false;
        if (m_thread != null) {
            if(m_environ != null) {
                // The environment is flushed and destroyed under its own lock; destroying it ends
                // the dispatcher's loop, so the join below can return.
                synchronized(m_environ) {
                    m_environ.flushBlock();
                    m_environ.destroy();
                }
            }
            // A local copy is taken because the dispatcher's exit sets m_thread to null while this
            // method waits.
            try {
                // the dispatcher thread clears m_thread when it exits
                DispatcherThread thread = m_thread;
                if (thread != null)
                    thread.join();
            }
            catch(InterruptedException e) {
            }
        }
        // Cleared here as well, in case the dispatcher has not already done so.
        m_thread = null;
        m_environ = null;
        System.gc();
    }

    public synchronized XInterface createObject( String serviceName, Uik uik ){
        OXInterfaceHolder holder = new OXInterfaceHolder( );

        if( isConnected() )
            m_appServer.createInstance( serviceName, uik,  holder );
        // When not connected or when creation fails, the holder's value is returned as it was
        // constructed.
        return ( holder.getValue() );
    }

    public synchronized boolean isConnected(){
        if( m_thread == null )
            return( false );
        return( true );
    }

    public boolean isLoggedIn() { return m_isLoggedIn; }

    /**
     * The connection is dropped when the object is finalized.
     */
    protected void finalize(){
            System.out.println( "Connection.finalize() called" );
        disconnect();
    }

    /**
     * must be overridden by subclasses to append a line to the last error string.
     */
    protected abstract void appendError( String text );

    /**
     * reset last error string
     */
    protected void resetError() { m_sLastError = ""; }

    /**
     * returns the last error string, which can be displayed at the end of an
     * operation
     */
    public String getLastErrorString() { return m_sLastError; }

}
