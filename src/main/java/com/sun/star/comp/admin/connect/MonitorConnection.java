/*
 * Connects to the Monitor service of the sofficed daemon, with its own copy of the connect,
 * dispatcher-thread and disconnect logic that Connection has. The dispatcher thread pumps the
 * environment until no server is connected, then clears the thread, environment and server fields
 * and sends CONNECTION_CLOSED to the listeners. login creates a Monitor instance through the
 * registered server and returns the daemon's AdminType result instead of a boolean. It keeps no
 * error string, so every failure shows up only as UNAUTHORIZED. login needs an earlier successful
 * connect.
 */
package com.sun.star.comp.admin.connect;

import classic.com.sun.star.portal.daemons.sofficed.AdminType;
import classic.com.sun.star.portal.daemons.sofficed.XMonitor;
import classic.com.sun.star.uno.IExitListener;
import classic.com.sun.star.uno.OEnvironment;
import classic.com.sun.star.uno.OServer;
import classic.com.sun.star.uno.OXInterfaceHolder;
import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.holder.OObjectHolder;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

/**
 * implements a connection to the Monitor of the sofficed daemon. Listeners may
 * add themselves to be notified when the connection is closed.
 */
public class MonitorConnection
{
    /**
     * Runs apart from the owner, and its exit is what returns the connection to the disconnected
     * state.
     */
    static class DispatcherThread extends Thread implements IExitListener
    {
        public synchronized void run() {
            owner.m_environ.setExitListener ( this );
            while ( owner.m_environ.isAnyServerConnected() )
                owner.m_environ.dispatch( -1 );
            // Reached once no server remains connected, so the cleanup happens even when the
            // daemon side closes the link.
            exit( 0 );
        }

        public synchronized void exit( int nStatus )
        {
            owner.m_environ.setExitListener( null );
            // With m_thread null, isConnected reports false and a new connect can proceed.
            owner.m_thread   = null;
            owner.m_environ  = null;
            owner.m_appServer = null;
            if ( owner.m_listeners != null )
            {
                Enumeration    enumeration = owner.m_listeners.elements();
                // The event source is this thread, not the MonitorConnection.
                ConnectionEvent  event = new ConnectionEvent( this, ConnectionEvent.CONNECTION_CLOSED );

                while ( enumeration.hasMoreElements() )
                {
                    IConnectionListener listener = (IConnectionListener)enumeration.nextElement();
                    listener.connectionStatus( event );
                }
            }
        }
        DispatcherThread( MonitorConnection owner )
        {
            super();
            this.owner = owner;
        }

        private MonitorConnection owner;
    }
    protected boolean m_isLoggedIn = false;
    protected DispatcherThread m_thread;
    protected OEnvironment m_environ;
    protected OServer m_appServer;
    protected Vector m_listeners;
    /**
     * Set in login as soon as the instance exists, even if the login is then refused.
     */
    protected XMonitor m_xMonitor;

    public XMonitor getMonitor() { return m_xMonitor; }

    public void addConnectionListener( IConnectionListener listener )
    {
        if ( listener != null )
        {
            if ( m_listeners== null )
            {
                m_listeners = new Vector();
            }
            m_listeners.addElement(listener);
        }
    }

    public void removeConnectionListener( IConnectionListener listener )
    {
        if ( (listener != null ) && (m_listeners!= null) )
        {
            m_listeners.removeElement(listener);
        }
    }

    public synchronized boolean connect(String host)
    {
        boolean result = false;

        // Returns false without reconnecting when a link already exists.
        if ( !isConnected() )
        {
            String connectString = host;

            // Default port as in Connection: "host" becomes "host:8125", while "host:9000" is left
            // unchanged.
            if ( connectString.lastIndexOf(':') <= 0 )
                connectString += ":8125";
            m_environ = new OEnvironment( OEnvironment.ENV_DISPATCH_FLAG_ALL );
            m_appServer = m_environ.registerServer( "uno://" +connectString );
            if ( m_appServer != null )
            {
                m_thread = new DispatcherThread( this );
                try
                {
                    // Makes it a daemon thread so it does not keep the JVM alive.
                    m_thread.setDaemon(true);
                }
                catch(Exception ex)
                {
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
        m_isLoggedIn = false;
        if (m_thread != null)
        {
            if(m_environ != null)
            {
                // Flush and destroy happen under the environment's lock; destroying it ends the
                // dispatcher loop so the join can return.
                synchronized(m_environ)
                {
                    m_environ.flushBlock();
                    m_environ.destroy();
                }
            }
            // Works on a local copy of the thread, since exit sets m_thread to null during the
            // wait.
            try
            {
                // the dispatcher thread clears m_thread when it exits
                DispatcherThread thread = m_thread;
                if (thread != null)
                    thread.join();
            }
            catch(InterruptedException e) { }
        }
        // Cleared here too, whether or not the dispatcher's exit already did it.
        m_thread = null;
        m_environ = null;
        System.gc();
    }
    public synchronized AdminType login( String user, String passWd )
    {
        // Stays UNAUTHORIZED when not connected, when createInstance fails, or when it yields no
        // monitor.
        AdminType result = AdminType.UNAUTHORIZED;

        if( isConnected() )
        {
            OObjectHolder holder = new OXInterfaceHolder( );
            if( (m_appServer.createInstance( "Monitor.sofficed.daemons.stardiv.de", XMonitor.UIK,  holder)) == true )
            {
                m_xMonitor = (XMonitor)holder.value;
                if( m_xMonitor != null )
                {
                    String clientName = "unknown";
                    try {
                        InetAddress ownHostName = InetAddress.getLocalHost();
                        clientName = ownHostName.getHostName();
                    } catch ( Exception ex ) {}
                    result = m_xMonitor.login( user, passWd );
                    // Any result other than UNAUTHORIZED counts as logged in. A refused login
                    // leaves the flag unchanged, and only disconnect clears it.
                    if( result != AdminType.UNAUTHORIZED )
                        m_isLoggedIn = true;
                }
            }
        }
        return( result );
    }

    public synchronized XInterface createObject( String serviceName, Uik uik )
    {
        OXInterfaceHolder holder = new OXInterfaceHolder( );

        if( isConnected() )
            m_appServer.createInstance( serviceName, uik,  holder );
        // When not connected or creation fails, the holder's initial value is returned.
        return (holder.getValue() );
    }

    public synchronized boolean isConnected()
    {
        // Connected means only that a dispatcher thread is recorded.
        if( m_thread == null )
            return( false );
        return( true );
    }

    public boolean isLoggedIn() { return m_isLoggedIn; }

    /**
     * The link is dropped on finalization.
     */
    protected void finalize()
    {
        disconnect();
    }
}
