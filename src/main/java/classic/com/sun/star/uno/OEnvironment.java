/*
 * Keeps a registry of servers keyed by url and of factories keyed by object name, and routes
 * instance creation and request dispatch through them. Each server created here shares the
 * environment's request semaphore, whose permits count received requests; dispatch consumes them
 * and waitForPendingRequest only looks at them. Each factory is paired with the server that serves
 * it: disconnecting a server through disconnectServer clears the factory of each of its pairs, and
 * createInstance then tries to reconnect. Both maps are Hashtables, and every walk over one holds
 * a lock on that map. A second constructor derives an environment for one connection from a
 * parent.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.IConnection;
import classic.com.sun.star.uno.sys.OSemaphore;
import classic.com.sun.star.uno.sys.server.OServerProxy;
import classic.com.sun.star.uno.sys.server.OServerStub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

public class OEnvironment
{
    /**
     * ENV_NO_FLAG makes dispatch and waitForPendingRequest poll without blocking, while any other
     * value makes them block; ENV_DISPATCH_FLAG_ALL is also tested as a bit of m_flags inside
     * dispatch.
     */
    public static final int ENV_NO_FLAG = 0;            // dispatch flags
    public static final int ENV_DISPATCH_FLAG_ALL = 1;

    protected IExitListener m_exitListener;
    protected static final int ServerTypeModule = 1; // not supported yet
    protected static final int ServerTypeRemote = 2;

    /**
     * Only the ENV_DISPATCH_FLAG_ALL bit is read, in dispatch; the parent-based constructor never
     * assigns it, so it stays 0 there.
     */
    protected int m_flags;
    /**
     * Maps a server's url to the OServer; the self stub is stored under its own url like any other
     * server.
     */
    protected Hashtable m_serverMap;
    /**
     * Maps an object name to its FactoryServerPair; a pair stays in the map with a null factory
     * after its server is disconnected through disconnectServer.
     */
    protected Hashtable m_factoryMap;
    /**
     * Null until registerSelfAsServer succeeds; destroy sets it back to null.
     */
    protected OServerStub m_selfServer;
    /**
     * Handed to every server built here, so all of them feed permits into this one semaphore.
     */
    protected OSemaphore m_requestSem;

    /**
     * The request semaphore starts with no permit; each request a server receives releases one,
     * up to Integer.MAX_VALUE, and dispatching takes them.
     */
    public OEnvironment( int flags )
    {
        m_flags = flags;
        m_requestSem = new OSemaphore( Integer.MAX_VALUE );
        m_serverMap = new Hashtable();
        m_factoryMap = new Hashtable();
    }

    /**
     * When the parent has a self server, this environment first creates its own and copies only
     * the factory pairs served by the parent's stub; it then registers each non-self server url of
     * the parent and finally lets its self server accept conn. If the parent has no self server,
     * no factories are copied and conn is not accepted.
     */
    public OEnvironment( OEnvironment parent, IConnection conn )
    {
        m_requestSem = new OSemaphore( Integer.MAX_VALUE );
        m_serverMap = new Hashtable();
        m_factoryMap = new Hashtable();

        // adds all factories from self to new
        // environment, which are allocated on
        // the local environment
        // Weitergeleitete Factories aus übergeordnetem Environment
        // werden nicht vererbt
        if( parent.m_selfServer != null )
        {
            registerSelfAsServer();
            synchronized( parent.m_factoryMap )
            {
                Enumeration enumeration = parent.m_factoryMap.elements();
                FactoryServerPair pair = null;

                while( enumeration.hasMoreElements() )
                {
                    pair = (FactoryServerPair)enumeration.nextElement();
                    if( pair.m_server == parent.m_selfServer  )
                    {
                        // Each copied factory is queried for XFactory and paired with this
                        // environment's self server, not with the parent's.
                        XFactory factProxy = (XFactory) pair.m_factory.queryInterface( XFactory.UIK );
                        m_factoryMap.put( pair.m_objectName , new FactoryServerPair( pair.m_objectName , factProxy , m_selfServer ) );
                    }
                }
            }
        }

        // adds all servers to the new environment
        synchronized( parent.m_serverMap )
        {
            Enumeration enumeration = parent.m_serverMap.elements();
            OServer server = null;

            while( enumeration.hasMoreElements() )
            {
                server = (OServer)enumeration.nextElement();
                // The parent's self server is skipped; the child has its own stub only if the
                // parent had one.
                if( ! server.isSelf() )
                    registerServer( server.getUrl() );
            }
        }

        // let the self server accept the given connection
        if( m_selfServer != null )
            m_selfServer.acceptConnection( conn );
    }

    /**
     * The self server is disconnected first, which also clears its factory pairs, and m_selfServer
     * is dropped. disconnectServers then disconnects only servers holding no references. Finally
     * each entry, the former self server included, goes through deregisterServer, which
     * disconnects it once more and removes its url.
     */
    public void destroy()
    {
        // disconnect the self server first
        if( m_selfServer != null )
        {
            disconnectServer( m_selfServer );
            m_selfServer = null;
        }
        disconnectServers();

        // remove all servers from the map
        synchronized( m_serverMap )
        {
            Enumeration enumeration = m_serverMap.elements();
            while( enumeration.hasMoreElements() )
            {
                deregisterServer( (OServer)enumeration.nextElement() );
            }
        }
    }

    public void setExitListener( IExitListener listener )
    {
        m_exitListener = listener;
    }

    public IExitListener getExitListener()
    {
        return m_exitListener;
    }

    /**
     * Creates the stub at most once: a second call returns null and keeps the existing stub. The
     * null check and the map insertion share the map lock, so two threads cannot both create one.
     */
    public OServer registerSelfAsServer()
    {
        synchronized( m_serverMap )
        {
            if( m_selfServer != null )
                return null;
            m_selfServer = new OServerStub( this , m_requestSem );
            m_serverMap.put( m_selfServer.getUrl() , m_selfServer );
            return m_selfServer;
        }
    }

    /**
     * Returns null when the url is already registered, and also when connecting fails, in which
     * case the server is deregistered again. A server that connects but has a zero reference count
     * is disconnected right away, which clears its factory pairs, yet it stays in the map. Every
     * url gets an OServerProxy, because queryServerType always answers ServerTypeRemote.
     */
    public OServer registerServer( String url )
    {
        OServer server = null;

        synchronized( m_serverMap )
        {
            if( ! m_serverMap.containsKey( url ) )
            {
                switch( queryServerType( url ) )
                {
                case ServerTypeModule :
                    break;
                case ServerTypeRemote :
                    server = new OServerProxy( url , this , m_requestSem );
                    break;
                }
                m_serverMap.put( server.getUrl() , server );
                if( server.connect() )
                {
                    if( server.isDisconnectAble() )
                        disconnectServer( server );
                }
                else
                {
                    deregisterServer( server );
                    server = null;
                }
            }
        }
        return server;
    }

    /**
     * Disconnects before removing, so the factories of this server's pairs are cleared even when
     * its url is not in the map. Returns false when nothing was stored under the url.
     */
    public boolean deregisterServer( OServer server )
    {
        boolean bSuccess = true;
        disconnectServer( server );
        synchronized( m_serverMap )
        {
            bSuccess = m_serverMap.remove( server.getUrl() ) != null;
        }
        return bSuccess;
    }

    /**
     * Only servers whose reference count is zero are disconnected. Unlike disconnectServer, this
     * leaves their factory pairs untouched.
     */
    public void disconnectServers()
    {
        synchronized( m_serverMap )
        {
            Enumeration enumeration = m_serverMap.elements();
            OServer server = null;
            while( enumeration.hasMoreElements() )
            {
                server = (OServer)enumeration.nextElement();
                if( server.isDisconnectAble() )
                    server.disconnect();
            }
        }
    }

    /**
     * A null dest falls back to the self server, and that too may be null; the factory is then
     * only recorded locally. For a name already known, only the factory changes and the pair keeps
     * its first server, yet dest is still told. The result is true in every case.
     */
    public boolean registerFactory( String objectName , XFactory factory , OServer dest )
    {
        FactoryServerPair pair = null;

        // register the factory, or replace the factory of a known entry
        synchronized( m_factoryMap )
        {
            pair = (FactoryServerPair) m_factoryMap.get( objectName );
            if( null == dest )
                dest = m_selfServer;
            if( null == pair )
            {
                m_factoryMap.put( objectName , new FactoryServerPair( objectName , factory , dest )  );
            }
            else
            {
                // if known, replace just the factory but keep the destination server
                pair.m_factory = factory;
            }
        }
        if( null != dest )
            dest.registerFactory( objectName ,  factory );
        return true;
    }

    /**
     * The pair is removed whatever dest is. Unlike registerFactory, a null dest does not fall back
     * to the self server, so only the local entry goes. Returns whether the name was registered.
     */
    public boolean deregisterFactory( String objectName , OServer dest )
    {
        FactoryServerPair pair = null;

        synchronized( m_factoryMap )
        {
            pair = (FactoryServerPair) m_factoryMap.remove( objectName );
        }

        if( null != dest  && null != pair )
            dest.deregisterFactory( objectName , pair.m_factory );
        return pair != null;
    }

    /**
     * Tries three sources in turn. An explicit server is asked directly. Otherwise a registered
     * pair's factory creates the instance while the map lock is held. Otherwise the repository is
     * reached by reflection to find a server. Every reflection failure, and a repository result
     * that is not an OServer, leaves the result false.
     */
    public boolean createInstance( String name , OServer server , Uik uik , OObjectHolder holder )
    {
        boolean ret = false;

        if( null != server )
        {
            return server.createInstance( name , uik , holder );
        }

        // known or forwarded instance creation
        synchronized( m_factoryMap )
        {
            FactoryServerPair pair = (FactoryServerPair) m_factoryMap.get( name );
            if( null != pair )
            {
                // A null factory marks a pair whose server was disconnected, so the server is
                // connected again; that brings no factory back, and without one nothing is created.
                if( pair.m_factory == null )
                    pair.m_server.connect();
                if( pair.m_factory == null )
                    return false;
                // The holder is cast to OXInterfaceHolder, so a caller reaching this path with
                // another holder type gets a ClassCastException.
                return pair.m_factory.instancedObject( name , null , uik , (OXInterfaceHolder)holder );
            }
        }

        // unknown factory: ask the repository for a server
        try
        {
            // Loading the repository by name means this class does not refer to it directly; if it
            // is absent, the empty catch below leaves false.
            Class reposClass = Class.forName( "classic.com.sun.star.uno.sys.ORepository" );
            Object args[] = new Object[2];
            Class argTypes[] = new Class[2];
            argTypes[0] = Class.forName( "classic.com.sun.star.uno.OEnvironment" );
            argTypes[1] = Class.forName( "java.lang.String" );

            args[0] = this;
            args[1] = name;
            Method meth = reposClass.getMethod( "registerServerForObject" , argTypes );
            // The null receiver means registerServerForObject is called as a static method.
            Object obj = meth.invoke( null , args );

            if( null != obj && obj instanceof OServer )
            {
                ret = ((OServer)obj).createInstance( name , uik , holder );
            }
        }
        catch( ClassNotFoundException ClassNotFoundEx )
        {
            // this environment has no access to the repository
        }
        catch( NoSuchMethodException NoSuchMethodEx ) { }
        catch( SecurityException SecurEx ) {}
        catch( IllegalAccessException IllAccessEx ) {}
        catch( IllegalArgumentException IllArgEx ) {}
        catch( InvocationTargetException InvTargetEx ) {}
        return ret;
    }

    /**
     * With ENV_NO_FLAG one permit is taken only if it is available, otherwise false is returned;
     * any other flag blocks until a permit arrives. One permit lets the loop dispatch every server
     * that has a request pending. The result is that of the last server dispatched, or true when
     * none had a request. When no server is connected, nothing is acquired and false is returned.
     */
    public boolean dispatch( int aquiredFlags )
    {
        boolean bOk = false;
        try
        {
            if( isAnyServerConnected() )
            {
                // acquire request scheduler for dispatching
                if( OEnvironment.ENV_NO_FLAG == aquiredFlags )
                    bOk = m_requestSem.tryToAcquire();
                else
                {
                    m_requestSem.acquire();
                    bOk = true;
                }

                // dispatching all waiting server requests
                if( bOk )
                {
                    synchronized( m_serverMap )
                    {
                        Enumeration enumeration = m_serverMap.elements();
                        for(;enumeration.hasMoreElements();)
                        {
                            OServer server = (OServer)enumeration.nextElement();
                            if( server.isRequestPending() )
                            {
                                // Ist das Flag ENV_DISPATCH_FLAG_ALL gesetzt
                                // und der Server nicht der Stub Server,
                                // so werden alle Anfragen dieses Servers bearbeitet.
                                // Ansonsten wird ohne das Flag gearbeitet
                                if( (! server.isSelf()) && ( (m_flags & ENV_DISPATCH_FLAG_ALL) != 0 ) )
                                    bOk = server.dispatchAll( aquiredFlags );
                                else
                                    bOk = server.dispatch( aquiredFlags );
                            }
                        }
                    }
                }
            }
        }
        catch( NullPointerException e )
        {
            // Any NullPointerException in the walk is printed and, if a listener is set, ends in
            // exit(0); the method then returns whatever bOk held.
            System.err.println( "NullPointerException in OEnvironment.dispatch");
            if( m_exitListener != null )
                m_exitListener.exit( 0 );
        }
        return bOk;
    }

    /**
     * Waits for or polls a request without consuming it: the permit taken is released at once, so
     * a later dispatch still finds it. With no connected server, false is returned and the
     * semaphore is not touched.
     */
    public boolean waitForPendingRequest( int flags )
    {
        if( ! isAnyServerConnected() )
            return false;

        boolean bOk = false;
        if( OEnvironment.ENV_NO_FLAG == flags )
        {
            bOk = m_requestSem.tryToAcquire();
            if( bOk )
                m_requestSem.release();
        }
        else
        {
            m_requestSem.acquire();
            m_requestSem.release();
            bOk = true;
        }
        return bOk;
    }

    /**
     * Works like the polling branch of waitForPendingRequest, but does not check for a connected
     * server first.
     */
    public boolean isRequestPending()
    {
        if( m_requestSem.tryToAcquire() )
        {
            m_requestSem.release();
            return true;
        }
        return false;
    }

    /**
     * Returns the host name of the first connected server in Hashtable enumeration order, or null
     * if none is connected.
     */
    public String getLocalHostName()
    {
        // find out a host name
        synchronized( m_serverMap )
        {
            Enumeration enumeration = m_serverMap.elements();
            OServer server;
            while( enumeration.hasMoreElements() )
            {
                server = (OServer)enumeration.nextElement();
                if( server.isConnected() )
                {
                    return server.getLocalHostName();
                }
            }
        }
        return null;
    }

    /**
     * The flags reach every registered server, whether or not it is connected.
     */
    public void enterBlockMode( int flags )
    {
        synchronized( m_serverMap )
        {
            Enumeration enumeration = m_serverMap.elements();
            while( enumeration.hasMoreElements() )
            {
                ((OServer)enumeration.nextElement()).enterBlockMode( flags );
            }
        }
    }

    public void leaveBlockMode()
    {
        synchronized( m_serverMap )
        {
            // inform all servers
            Enumeration enumeration = m_serverMap.elements();
            while( enumeration.hasMoreElements() )
            {
                ((OServer)enumeration.nextElement()).leaveBlockMode();
            }
        }
    }

    public void flushBlock()
    {
        synchronized( m_serverMap )
        {
            Enumeration enumeration = m_serverMap.elements();
            while( enumeration.hasMoreElements() )
            {
                ((OServer)enumeration.nextElement()).flushBlock();
            }
        }
    }

    /**
     * Stops at the first connected server. An empty map gives false, which in turn makes dispatch
     * and waitForPendingRequest return false.
     */
    public boolean isAnyServerConnected()
    {
        boolean bOk = false;
        synchronized( m_serverMap )
        {
            Enumeration enumeration = m_serverMap.elements();
            while( enumeration.hasMoreElements() )
            {
                if( ((OServer)enumeration.nextElement()).isConnected() )
                {
                    bOk = true;
                    break;
                }
            }
        }
        return bOk;
    }

    /**
     * Nulls the factory of each pair served by this server but keeps the pairs. A later
     * createInstance for such a name calls connect on the pair's server, and with the factory
     * still null it returns false.
     */
    protected void disconnectServer( OServer server )
    {
        // drop the factories served by this server as well
        synchronized( m_factoryMap )
        {
            Enumeration enumeration = m_factoryMap.elements();
            FactoryServerPair pair;

            while( enumeration.hasMoreElements() )
            {
                pair = (FactoryServerPair)enumeration.nextElement();
                if( pair.m_server == server )
                    pair.m_factory = null;
            }
        }
        server.disconnect();
    }

    protected int queryServerType( String target )
    {
        // Every target counts as remote, so registerServer always builds an OServerProxy.
        return ServerTypeRemote;
    }
}
