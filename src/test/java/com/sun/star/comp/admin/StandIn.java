package com.sun.star.comp.admin;

import classic.com.sun.star.uno.RemoteCallTest;

import com.sun.star.comp.admin.standin.StandInDaemon;

/**
 * Starts a fresh stand-in daemon from stubs/ on a free port, with the data file the README names.
 */
public class StandIn
{
    public StandInDaemon m_daemon;
    public String m_host;

    public StandIn() throws Exception
    {
        int port = RemoteCallTest.freePort();
        // Path relative to the working directory.
        m_daemon = new StandInDaemon( "stubs/daemon-data.txt" );
        m_daemon.start( port );
        // The host:port form the login commands and fields take.
        m_host = "127.0.0.1:" + port;
    }

    /** Waits up to ten seconds for the condition, as a user waits for a view to follow. */
    public static boolean waitFor( java.util.function.BooleanSupplier condition ) throws InterruptedException
    {
        // 100 tries of 100 ms make ten seconds, and the condition is checked once more after the
        // last sleep.
        for( int i = 0 ; i < 100 && ! condition.getAsBoolean() ; i++ )
            Thread.sleep( 100 );
        return condition.getAsBoolean();
    }

    /** Runs the step on the event thread, after what other threads queued there, as a user's step runs. */
    public static void onEventThread( Runnable step )
    {
        // invokeAndWait throws when called from the event thread itself, so a step there runs
        // directly.
        if( javax.swing.SwingUtilities.isEventDispatchThread() )
            step.run();
        else
            try
            {
                javax.swing.SwingUtilities.invokeAndWait( step );
            }
            catch( Exception e )
            {
                // Wraps InterruptedException and InvocationTargetException.
                throw new RuntimeException( e );
            }
    }
}
