/*
 * Server side of a link to one accepted client, registered under the URL "self". acceptConnection
 * wraps the incoming IConnection in an OChannel and ORequestBroker, then asks the peer for an id
 * that becomes this stub's server id and is mapped to 1. Two hashtables then translate server ids
 * in both directions: unknown incoming ids get fresh local ids, and unknown outgoing ids become 0.
 * connect has nothing to open, and block-mode calls do nothing. createInstance is answered locally
 * by the environment.
 */
package classic.com.sun.star.uno.sys.server;

import classic.com.sun.star.uno.IExitListener;
import classic.com.sun.star.uno.OEnvironment;
import classic.com.sun.star.uno.OServer;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XFactory;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.IConnection;
import classic.com.sun.star.uno.sys.OChannel;
import classic.com.sun.star.uno.sys.OContext;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;
import classic.com.sun.star.uno.sys.OSemaphore;

import java.util.Hashtable;

public class OServerStub extends OServer
{
	protected OSemaphore		m_requestSem;
	protected OChannel			m_channel;
	protected ORequestBroker	m_broker;
	protected OEnvironment		m_environ;
    protected int				m_myServerId;
    /**
     * Maps a peer's server id to the local id; m_outgoingMap holds the reverse. Every write
     * updates both maps together, so each stays the inverse of the other.
     */
    protected Hashtable         m_incomingMap;
    protected Hashtable         m_outgoingMap;

	public OServerStub(OEnvironment environment, OSemaphore requestSem)
	{
		// The base class stores "self" as this server's URL.
		super("self", environment);
		m_requestSem	= requestSem;
		m_environ		= environment;
        // Stays 0 until acceptConnection reads the real id from the peer.
        m_myServerId    = 0;
        m_incomingMap   = new Hashtable();
        m_outgoingMap   = new Hashtable();
	}

	public boolean isDisconnectAble()
	{
		return false;
	}

	public boolean isConnected()
	{
		if(m_broker == null)
			return false;
		else
			return m_broker.isConnected();
	}

	public boolean connect()
	{
		// Nothing to open here, because the channel arrives through acceptConnection.
		return true;
	}

	public boolean disconnect()
	{
		try
		{
			if(m_broker != null)
				OContext.invalidateContexts(m_broker);
			if(m_channel != null)
			{
				m_channel.disconnect();
				m_channel = null;
			}
			if(m_broker != null)
			{
				m_broker.destroy();
				m_broker = null;
			}
		}
		catch( OUnoSystemException e )
		{
			// remote side is not responding
			IExitListener exitListener = m_environ.getExitListener();
            if( exitListener != null )
				exitListener.exit( 0 );
		}
		return true;
	}

    public void enterBlockMode(int blockSize)
    {
        // do nothing
    }

    public void leaveBlockMode()
    {
        // do nothing
    }
    public void flushBlock()
    {
        // do nothing
    }

	public boolean dispatch(int timeout)
	{
		if(m_broker == null)
			return false;
		else
			return m_broker.dispatch(timeout);
	}

	public boolean isRequestPending()
	{
		if(m_broker == null)
			return false;
		else
			return m_broker.isRequestPending();
	}

	public boolean sendRequest(ORequest request, int timeout)
	{
		if(m_broker == null)
			return false;
		else
			return m_broker.putRequest(request, timeout);
	}

	public String getLocalHostName()
	{
		if(m_channel == null)
			return null;
		else
			return m_channel.getLocalHostName();
	}

	public boolean registerFactory(String url, XFactory factory)
	{
		return false;
	}

	public boolean deregisterFactory(String url, XFactory factory)
	{
		return false;
	}

	public boolean createInstance(String Url, Uik uik , classic.com.sun.star.uno.holder.OObjectHolder pInterface)
	{
        // Resolved in the local environment rather than sent over the broker; the second argument
        // is passed as null.
        return m_environ.createInstance(Url, null , uik , pInterface);
	}

	public boolean acceptConnection(IConnection connection)
	{
		// One connection per stub: a second accept returns false and keeps the existing channel.
		if(m_channel != null)
			return false;
		
		m_channel = new OChannel(this, connection);

		// Only connections whose local URL uses the "java" protocol get the broker's connection
		// callback registered on them.
		if(connection.getLocalUrl().getProtocol().equals("java"))
		{
			m_broker = new ORequestBroker(this, m_channel, m_requestSem, true);
			connection.registerCallback(m_broker.getConnectionCallback());
		}
		else
		{
			m_broker = new ORequestBroker(this, m_channel, m_requestSem, false);
		}

        // Get the remote server id at the client side
        OIntHolder  intHolder = new OIntHolder();
        Object pParams[] = new Object[]{ intHolder };
		// Request 2 carries no in-arguments; its single out ULong, described by
		// queryServerIdTypes, lands in intHolder.
		ORequest request = new ORequest( m_broker, (short)2, 0 );

	    request.execute();
		request.unmarshalArguments( queryServerIdTypes , pParams, OMarshalType.ArgOut);
        // The id the peer reports becomes this stub's own server id.
        m_myServerId = intHolder.value;
        
        // For example, if the peer reports 7, the incoming map holds 7→1 and the outgoing map
        // holds 1→7.
        addToServerIdMap( m_myServerId, 1 );		// we act as id 1
		return true;
	}

	/**
	 * Closes the channel and drops the broker reference without invalidating contexts or
	 * destroying the broker. Returns false when there is no channel, and also when the channel
	 * existed but the broker was already null.
	 */
	public boolean killConnection()
	{
		if(m_channel == null)
			return false;
		m_channel.disconnect();
		m_channel   = null;
		if(m_broker == null)
			return false;
		m_broker    = null;
		return true;
	}
	

	public int getServerId()
	{
		return m_myServerId;
	}
	
	public void addToServerIdMap( int incomingId, int outgoingId )
	{
		m_incomingMap.put( new Integer( incomingId ), new Integer( outgoingId ));
        m_outgoingMap.put( new Integer( outgoingId ), new Integer( incomingId ));
	}
	
	/**
	 * After the example above, mapOutgoingServerId(1) returns 7, and mapOutgoingServerId(5)
	 * returns 0 when 5 was never mapped.
	 */
	public int mapOutgoingServerId( int id )
	{
		Integer val = (Integer) m_outgoingMap.get( new Integer( id ));
		if( val == null )
		{   // unmapped stubs will be returned as server id = 0
			return 0;
		}
		else
		{
			return val.intValue();
		}
	}

	public int mapIncomingServerId( int id )
	{
		if( id ==  0 )
		{	// zero indicates a null handle
			return id;
		}

		// An id seen before always maps to the same local id.
		Integer val = (Integer) m_incomingMap.get( new Integer( id ));
		if( val != null )
		{
			 return val.intValue();
		}

		// create a new id for a proxy the first time the usage of this id is detected.
		int newId = OContext.getNewServerId();				// create an id for the client
		// The new pair is written into both maps, so mapping the new id outward later returns the
		// peer's id.
		m_incomingMap.put( new Integer( id ) , new Integer( newId ));
		m_outgoingMap.put( new Integer( newId ) , new Integer( id ));
		return newId;
	}

	/**
	 * Describes the single out ULong the peer returns for request 2.
	 */
	public static final OMarshalType[] queryServerIdTypes = new OMarshalType[]{
		new OMarshalType( OMarshalType.TypeULong,
						  OMarshalType.ArgOut, null)
	};
	
}
