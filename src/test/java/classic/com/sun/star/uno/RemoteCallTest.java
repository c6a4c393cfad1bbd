/*
 * Runs remote calls over a real loopback socket. startServer builds a server OEnvironment with a
 * registered Factory and an OBroker on a free port, and starts an acceptor thread that queues each
 * accepted connection and gives it its own dispatch loop. It then registers the same URL in a
 * client OEnvironment, which gets a dispatch loop as well. Tests reach the nested Controller,
 * Manager and Factory through proxies from the client's OServer, so every call and callback
 * crosses the connection. The static fields are shared by the test thread and the server-side
 * objects, and startServer resets them before each test.
 */
package classic.com.sun.star.uno;

import static org.junit.Assert.*;

import classic.com.sun.star.portal.daemons.sadmind.*;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OContext;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Calls over a real loopback connection: the server side accepts through OBroker, the client
 * connects through OEnvironment.registerServer and createInstance, as the admin tools do.
 */
public class RemoteCallTest
{
    /** The server-side objects: small implementations of the generated sadmind interfaces. */
    static class Controller implements XDaemonController
    {
        /**
         * Starts STOPPED, and only startDaemon changes it, to RUNNING; tests read it remotely
         * through getStatusOfDaemon to see either value.
         */
        StatusOfDaemon m_status = StatusOfDaemon.STOPPED;
        /**
         * Holds at most one observer: addObserver replaces it, and removeObserver clears it
         * whatever id is passed.
         */
        XDaemonObserver m_observer;
        public XInterface queryInterface( Uik uik ) { return this; }
        public void acquire() {}
        public void release() {}
        /**
         * The returned id is always 7, the same value getIDOfObservable reports and update passes
         * back to the observer.
         */
        public int addObserver( XDaemonObserver observer ) { m_observer = observer; return 7; }
        public void removeObserver( int id ) { m_observer = null; }
        public int getIDOfObservable() { return 7; }
        /**
         * The status is set before the observer is notified, so an observer that reads the status
         * during update already sees RUNNING.
         */
        public void startDaemon()
        {
            m_status = StatusOfDaemon.RUNNING;
            if( m_observer != null )
                m_observer.update( 7 );
        }
        public void pauseDaemon() {}
        public void restartDaemon() {}
        public void stopDaemon() {}
        public StatusOfDaemon getStatusOfDaemon() { return m_status; }
        /**
         * The observer is called before the reply goes out, so its callback runs while the client
         * is still waiting for this call; the nested-call test depends on that ordering.
         */
        public Property[] getProperties()
        {
            if( m_observer != null )
                m_observer.update( 7 );
            return new Property[]{ new Property( "Port", TypeOfProperty.TYPE_ULONG, "8125" ) };
        }
        /**
         * Worked case: index 2 with value "x" fails the digits match, so the holder gets code 3
         * and "Port is not a number" and the method returns false. A value of digits gives code 0
         * and an empty description.
         */
        public boolean propertyIsValid( short index, Property property, OResultOfVerificationHolder result )
        {
            boolean valid = property.sValue.matches( "[0-9]+" );
            // The code is index + 1, so a failure at index 0 still yields a nonzero code.
            result.value = new ResultOfVerification( (short) ( valid ? 0 : index + 1 ), valid ? "" : property.sName + " is not a number" );
            return valid;
        }
        public void setProperties( Property[] properties ) {}
    }

    static class Manager implements XDaemonManager
    {
        public XInterface queryInterface( Uik uik ) { return this; }
        public void acquire() {}
        public void release() {}
        public int addObserver( XDaemonObserver observer ) { return 0; }
        public void removeObserver( int id ) {}
        public int getIDOfObservable() { return 0; }
        /**
         * Only the password is checked; any user name is accepted.
         */
        public boolean login( String user, String password ) { return "secret".equals( password ); }
        public Daemon[] getSequenceOfDaemons()
        {
            // When a test sets s_block, the call parks on the latch until countDown, which keeps
            // the client's call pending; if the thread is interrupted, the current daemons are
            // returned anyway.
            if( s_block != null )
                try { s_block.await(); } catch( InterruptedException e ) {}
            return s_daemons;
        }
        /**
         * Only "d1" yields the shared s_controller; any other id returns null, and the client
         * receives that null instead of a proxy.
         */
        public XDaemonController createDaemonController( String id ) { return id.equals( "d1" ) ? s_controller : null; }
    }

    static class Factory implements XFactory
    {
        public XInterface queryInterface( Uik uik ) { return this; }
        public void acquire() {}
        public void release() {}
        /**
         * Chooses by uik: the manager uik gets a new Manager, the factory uik gets this factory
         * itself, and anything else leaves null and answers false.
         */
        public boolean instancedObject( String name, XInterface caller, Uik uik, OXInterfaceHolder instance )
        {
            instance.value = uik.equals( XDaemonManager.UIK ) ? new Manager() : uik.equals( XFactory.UIK ) ? this : null;
            return instance.value != null;
        }
    }

    /**
     * Static because the server builds Manager instances through the factory with no reference to
     * the test object; startServer resets all three before every test.
     */
    static Daemon[] s_daemons;
    static Controller s_controller;
    static CountDownLatch s_block;

    int m_port;
    OEnvironment m_client;
    /**
     * Bounded to four entries; add throws IllegalStateException instead of blocking when the queue
     * is full.
     */
    BlockingQueue m_accepted = new ArrayBlockingQueue( 4 );

    @Before
    public void startServer() throws Exception
    {
        // The fixtures are reset before the server exists, so no server-side call can see data
        // left by an earlier test.
        s_daemons = new Daemon[]{ new Daemon( "d1", "Office" ), new Daemon( "d2", "Mail" ) };
        s_controller = new Controller();
        s_block = null;
        m_port = freePort();
        OEnvironment server = new OEnvironment( OEnvironment.ENV_NO_FLAG );
        server.registerSelfAsServer();
        server.registerFactory( "DaemonManager", new Factory(), null );
        final OBroker broker = new OBroker( server, "uno://127.0.0.1:" + m_port );
        // Each accepted connection is queued first and then given a dispatcher, so the
        // lost-connection test can take it from m_accepted and kill it.
        Thread acceptor = new Thread( () -> {
            while( true )
            {
                final OEnvironment connection = broker.waitForConnect( 0 );
                m_accepted.add( connection );
                startDispatcher( connection );
            }
        } );
        // A daemon thread, so the endless accept loop does not keep the JVM alive after the tests.
        acceptor.setDaemon( true );
        acceptor.start();
        m_client = new OEnvironment( OEnvironment.ENV_DISPATCH_FLAG_ALL );
        // The dispatcher must start only after registerServer has connected, because its loop ends
        // as soon as isAnyServerConnected is false.
        assertNotNull( m_client.registerServer( "uno://127.0.0.1:" + m_port ) );
        startDispatcher( m_client );
    }

    @After
    public void stopClient()
    {
        // Ends the client's connections; the client's dispatcher loop then stops once
        // isAnyServerConnected turns false.
        m_client.destroy();
    }

    /**
     * One thread per environment calls dispatch(-1) repeatedly until no server is connected.
     */
    static void startDispatcher( final OEnvironment environment )
    {
        Thread dispatcher = new Thread( () -> {
            while( environment.isAnyServerConnected() )
                environment.dispatch( -1 );
        } );
        dispatcher.setDaemon( true );
        dispatcher.start();
    }

    /**
     * Starts at a random port from 40000 to 49999 and counts upward until a ServerSocket binds;
     * that socket is closed before the port is returned.
     */
    public static int freePort() throws Exception
    {
        // above 32767, where a port no longer fits a short
        for( int port = 40000 + (int) ( Math.random() * 10000 ) ; ; port++ )
            try( ServerSocket socket = new ServerSocket( port ) ) { return port; }
            catch( java.io.IOException e ) {}
    }

    /**
     * Looks up the OServer under the same URL that registerServer used and asks the remote factory
     * for "DaemonManager" with the manager uik; the holder comes back filled with a proxy.
     */
    XDaemonManager createManager()
    {
        OXInterfaceHolder holder = new OXInterfaceHolder();
        OServer server = (OServer) m_client.m_serverMap.get( "uno://127.0.0.1:" + m_port );
        assertTrue( server.createInstance( "DaemonManager", XDaemonManager.UIK, holder ) );
        return (XDaemonManager) holder.value;
    }

    /**
     * Bypasses OEnvironment: it writes an int, two bytes and a short (4 + 1 + 1 + 2 = 8 bytes) and
     * expects the server to echo the same values in the same order.
     */
    @Test( timeout = 20000 )
    public void handshakeAnswersTheEightBytesTheClientSends() throws Exception
    {
        try( Socket socket = new Socket( "127.0.0.1", m_port ) )
        {
            DataOutputStream out = new DataOutputStream( socket.getOutputStream() );
            out.writeInt( 89449712 );
            out.writeByte( 1 );
            out.writeByte( 2 );
            out.writeShort( 127 );
            DataInputStream in = new DataInputStream( socket.getInputStream() );
            assertEquals( 89449712, in.readInt() );
            assertEquals( 1, in.readByte() );
            assertEquals( 2, in.readByte() );
            assertEquals( 127, in.readShort() );
        }
    }

    @Test( timeout = 20000 )
    public void synchronousCallsCarryStringsStructsEnumsAndSequences()
    {
        XDaemonManager manager = createManager();
        assertTrue( manager.login( "admin", "secret" ) );
        assertFalse( manager.login( "admin", "wrong" ) );

        Daemon[] daemons = manager.getSequenceOfDaemons();
        assertEquals( 2, daemons.length );
        assertEquals( "Mail", daemons[ 1 ].sNameOfDaemon );
        // Manager reads s_daemons on every call, so replacing the array changes the next answer;
        // an empty sequence must still arrive typed as Daemon[].
        s_daemons = new Daemon[ 0 ];
        assertEquals( Daemon[].class, manager.getSequenceOfDaemons().getClass() );
        assertEquals( 0, manager.getSequenceOfDaemons().length );

        XDaemonController controller = manager.createDaemonController( "d1" );
        assertNull( manager.createDaemonController( "nope" ) );
        assertSame( StatusOfDaemon.STOPPED, controller.getStatusOfDaemon() );
        Property[] properties = controller.getProperties();
        assertSame( TypeOfProperty.TYPE_ULONG, properties[ 0 ].eType );
        assertEquals( "8125", properties[ 0 ].sValue );

        OResultOfVerificationHolder result = new OResultOfVerificationHolder();
        // Index 2 with "x" gives error code 3 and the message built from the property name, both
        // carried back through the out holder.
        assertFalse( controller.propertyIsValid( (short) 2, new Property( "Port", TypeOfProperty.TYPE_ULONG, "x" ), result ) );
        assertEquals( 3, result.getValue().nErrorCode );
        assertEquals( "Port is not a number", result.getValue().sGenericDescription );
    }

    /**
     * The factory uik makes the server return its Factory itself, so the client holds a proxy to
     * it; instancedObject on that proxy, with a null caller, hands back a second proxy to a new
     * Manager.
     */
    @Test( timeout = 20000 )
    public void remoteFactoryHandsBackTheInstance()
    {
        OXInterfaceHolder holder = new OXInterfaceHolder();
        OServer server = (OServer) m_client.m_serverMap.get( "uno://127.0.0.1:" + m_port );
        assertTrue( server.createInstance( "DaemonManager", XFactory.UIK, holder ) );
        OXInterfaceHolder instance = new OXInterfaceHolder();
        assertTrue( ( (XFactory) holder.value ).instancedObject( "DaemonManager", null, XDaemonManager.UIK, instance ) );
        assertTrue( ( (XDaemonManager) instance.value ).login( "admin", "secret" ) );
    }

    @Test( timeout = 20000 )
    public void oneWayCallRunsAndCallbackReachesTheClientsObserver() throws Exception
    {
        // The observer runs on the client's dispatcher thread, so updates go through a thread-safe
        // queue that the test thread polls.
        final BlockingQueue updates = new ArrayBlockingQueue( 4 );
        XDaemonObserver observer = new XDaemonObserver() {
            public XInterface queryInterface( Uik uik ) { return this; }
            public void acquire() {}
            public void release() {}
            public void update( int id ) { updates.add( Integer.valueOf( id ) ); }
        };
        XDaemonController controller = createManager().createDaemonController( "d1" );
        assertEquals( 7, controller.addObserver( observer ) );
        // The callback can arrive after startDaemon returns, so the poll waits up to ten seconds
        // for the 7.
        controller.startDaemon();
        assertEquals( Integer.valueOf( 7 ), updates.poll( 10, TimeUnit.SECONDS ) );
        assertSame( StatusOfDaemon.RUNNING, controller.getStatusOfDaemon() );
    }

    @Test( timeout = 20000 )
    public void callbackMakingCallsDuringAWaitLeavesTheOuterReplyIntact() throws Exception
    {
        final XDaemonController controller = createManager().createDaemonController( "d1" );
        // A StringBuffer, because update appends from the dispatcher thread while the test thread
        // reads it.
        final StringBuffer nested = new StringBuffer();
        controller.addObserver( new XDaemonObserver() {
            public XInterface queryInterface( Uik uik ) { return this; }
            public void acquire() {}
            public void release() {}
            public void update( int id )
            {
                // each nested wait may take the outer call's reply first
                for( int i = 0 ; i < 8 ; i++ )
                    nested.append( controller.getStatusOfDaemon() == StatusOfDaemon.STOPPED ? "s" : "?" );
            }
        } );
        // Each getProperties triggers one update, and each update makes eight nested calls, so
        // five outer calls must yield 5 × 8 = 40 "s". A nested call that received the wrong reply
        // would add "?" or break the "8125" result.
        for( int i = 0 ; i < 5 ; i++ )
            assertEquals( "8125", controller.getProperties()[ 0 ].sValue );
        assertEquals( "ssssssss".repeat( 5 ), nested.toString() );
    }

    @Test( timeout = 20000 )
    public void unknownObjectOrMethodIsAnsweredWithASystemException()
    {
        // The raw requests reuse the proxy's broker: the first uses an object id the server has no
        // object for, the second uses the manager's id with method index 99. Both must end in
        // OUnoSystemException, and a later login shows the connection still works.
        XDaemonManager manager = createManager();
        OCid cid = ( (XInterfaceRemoteProxy) manager ).getCid();
        ORequestBroker broker = OContext.getContext( cid ).getBroker();
        try
        {
            new ORequest( broker, new OCid( 999999, cid.m_shortSid ), (short) 7, 0 ).execute();
            fail( "unknown object answered" );
        }
        catch( OUnoSystemException e ) {}
        try
        {
            new ORequest( broker, cid, (short) 99, 0 ).execute();
            fail( "unknown method answered" );
        }
        catch( OUnoSystemException e ) {}
        assertTrue( manager.login( "admin", "secret" ) );
    }

    @Test( timeout = 20000 )
    public void lostConnectionWakesTheWaitingCaller() throws Exception
    {
        final XDaemonManager manager = createManager();
        // The latch holds the server inside getSequenceOfDaemons, so the caller thread stays
        // waiting for a reply.
        s_block = new CountDownLatch( 1 );
        final BlockingQueue outcome = new ArrayBlockingQueue( 1 );
        Thread caller = new Thread( () -> {
            try
            {
                manager.getSequenceOfDaemons();
                outcome.add( "returned" );
            }
            catch( OUnoSystemException e )
            {
                outcome.add( e );
            }
        } );
        caller.start();
        // The pause lets the caller send its request before the first accepted server-side
        // connection is killed; after the kill, the waiting call must end in OUnoSystemException
        // within ten seconds.
        Thread.sleep( 500 );
        ( (OEnvironment) m_accepted.take() ).m_selfServer.killConnection();
        assertTrue( outcome.poll( 10, TimeUnit.SECONDS ) instanceof OUnoSystemException );
        // Releases the server thread still parked on the latch.
        s_block.countDown();
    }
}
