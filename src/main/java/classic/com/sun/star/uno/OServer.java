/*
 * Base for the servers that OEnvironment keeps in its server map. It holds the url under which the
 * server is stored there, its owning environment, and a reference count. acquire and release move
 * the count, and isDisconnectAble lets the environment disconnect a server only when the count is
 * zero. Subclasses supply connection handling, factory registration, instance creation, block mode
 * and server id mapping; dispatch, dispatchAll, isRequestPending and getLocalHostName return false
 * or null unless overridden.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OObjectHolder;

public abstract class OServer
{
    protected String m_url;
    /**
     * The count is changed only by acquire and release, which return the value after the change;
     * for example, from 0, acquire returns 1. Neither method synchronizes.
     */
    protected long m_refCount;
    protected OEnvironment m_environ;

    public OServer( String url , OEnvironment env )
    {
        m_url = url;
        m_environ = env;
    }

    public final String getUrl()
    {
        return m_url;
    }

    public final long acquire()
    {
        return ++m_refCount;
    }

    public final long release()
    {
        return --m_refCount;
    }

    // a disconnect is possible when no references are held
    public boolean isDisconnectAble()
    {
        // Any count other than zero, a negative one included, blocks the disconnect.
        if( m_refCount != 0 )
            return false;
        return true;
    }

    /**
     * True when the url is "self".
     */
    public boolean isSelf()
    {
        // A null url gives false, because equals is called on the literal.
        if( ! "self".equals( m_url ) )
            return false;
        return true;
    }

    public OEnvironment getEnvironment()
    {
        return m_environ;
    }

    // registers the factory for a remote object
    public abstract boolean registerFactory( String objectName , XFactory factory );
    public abstract boolean deregisterFactory( String objectName , XFactory factory );

    public String getLocalHostName()
    {
        return null;
    }

    /**
     * OEnvironment calls dispatch or dispatchAll only after isRequestPending returns true, which
     * the default below never does.
     */
    public boolean dispatch( int flags )
    {
        return false;
    }

    public boolean dispatchAll( int flags )
    {
        return false;
    }

    public abstract boolean createInstance( String objectName , Uik uik , OObjectHolder any );

    public boolean isRequestPending()
    {
        return false;
    }

    public abstract boolean isConnected();
    public abstract boolean connect();
    public abstract boolean disconnect();
    public abstract void enterBlockMode( int flags );
    public abstract void leaveBlockMode();
    public abstract void flushBlock();
    public abstract int mapIncomingServerId( int serverId );
    public abstract int mapOutgoingServerId( int serverId );
    public abstract int getServerId();
    public abstract void addToServerIdMap( int remoteId , int localId );
}
