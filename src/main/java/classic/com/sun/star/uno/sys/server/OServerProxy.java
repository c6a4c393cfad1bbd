/*
 * Client side of a link to a remote server named by a URL. connect opens an OChannel to that URL
 * and pairs it with an ORequestBroker. With the "native" protocol the broker exists first so its
 * connection callback can go to the channel; otherwise the broker is built only after a successful
 * connect. Dispatch, send and pending checks go to the broker and return false while it is null.
 * createInstance sends a request through the broker and wraps the returned id in a proxy context.
 * Server ids pass through unchanged.
 */
package classic.com.sun.star.uno.sys.server;

import classic.com.sun.star.uno.IExitListener;
import classic.com.sun.star.uno.OEnvironment;
import classic.com.sun.star.uno.OServer;
import classic.com.sun.star.uno.OUikHolder;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XFactory;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OCidHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OChannel;
import classic.com.sun.star.uno.sys.OContext;
import classic.com.sun.star.uno.sys.ODynMarshalXInterface;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;
import classic.com.sun.star.uno.sys.OSemaphore;
import classic.com.sun.star.uno.sys.OUrl;

public class OServerProxy extends OServer
{
	protected OSemaphore		m_requestSem;
	protected OChannel			m_channel;
	protected ORequestBroker	m_requestBroker;
	/**
	 * Taken from OContext.getNewServerId once per proxy and returned unchanged by getServerId.
	 */
	protected int				m_myServerId;


	public OServerProxy(String url, OEnvironment environ, OSemaphore requestSem)
	{
		super(url, environ);
		m_requestSem	= requestSem;
		m_myServerId	= OContext.getNewServerId();
	}

	public boolean isDisconnectAble()
	{
		return false;
	}

	public boolean isConnected()
	{
		// A null broker means connect has not succeeded yet, or disconnect has already run.
		if(m_requestBroker == null)
			return false;
		else
			return m_requestBroker.isConnected();
	}

	public boolean connect()
	{
		boolean b = false;
		// Each connect call builds a new channel and replaces any earlier channel reference.
		m_channel       = new OChannel(this);
		OUrl url        = new OUrl(m_url);
		if(url.getProtocol().equals("native"))
		{
			// The broker must exist before the channel connects, because its connection callback
			// is passed into the channel's connect.
			m_requestBroker = new ORequestBroker(this, m_channel, m_requestSem, true);
			b = m_channel.connect(url, m_requestBroker.getConnectionCallback());
		}
		else
		{
			// For other protocols the channel connects without a callback, and the broker is
			// created only if that connect succeeds.
			b = m_channel.connect(url, null);
			if(b)
				m_requestBroker = new ORequestBroker(this, m_channel, m_requestSem, false);
		}
		// On failure the channel is disconnected and both fields are cleared, so every
		// broker-backed method returns false again.
		if(!b)
		{
			m_channel.disconnect();
			m_channel = null;
			m_requestBroker = null;
		}
		return b;
	}

	public boolean disconnect()
	{
		try
		{
			// Contexts tied to this broker are invalidated before the channel is closed and the
			// broker destroyed.
			if(m_requestBroker != null)
				OContext.invalidateContexts( m_requestBroker );
			if(m_channel != null)
			{
				m_channel.disconnect();
				m_channel = null;
			}
			if(m_requestBroker != null)
			{
				m_requestBroker.destroy();
				m_requestBroker = null;
			}
		}
		catch( OUnoSystemException e )
		{
			// remote side is not responding
			IExitListener exitListener = m_environ.getExitListener();
            // An OUnoSystemException from any step skips the remaining steps, so fields can stay
            // set. If the environment has an exit listener, it is called with 0, and disconnect
            // still returns true.
            if( exitListener != null )
				exitListener.exit( 0 );
		}
		return true;
	}

    public void enterBlockMode(int blockSize)
    {
        // Block-mode calls are silently ignored while no channel exists.
        if(m_channel != null)
            m_channel.enterBlockMode(blockSize);
    }

    public void leaveBlockMode()
    {
        if( m_channel != null )
            m_channel.leaveBlockMode();
    }
    public void flushBlock()
    {
        if( m_channel != null )
            m_channel.flushBlock();
    }

	public boolean dispatch(int timeout)
	{
		if(m_requestBroker == null)
			return false;
		else
			return m_requestBroker.dispatch(timeout);
	}

	public boolean dispatchAll(int timeout)
	{
		if(m_requestBroker == null)
			return false;
		else
        {
			return m_requestBroker.dispatchAll(timeout);
        }
	}

	public boolean isRequestPending()
	{
		if(m_requestBroker == null)
			return false;
		else
			return m_requestBroker.isRequestPending();
	}

	public boolean sendRequest(ORequest request, int timeout)
	{
		if(m_requestBroker == null)
			return false;
		else
			return m_requestBroker.putRequest(request, timeout);
	}

	public String getLocalHostName()
	{
		if(m_channel == null)
			return null;
		else
			return m_channel.getLocalHostName();
	}

	/**
	 * The proxy takes no factory registrations; both methods return false.
	 */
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
        OCidHolder     cidHolder = new OCidHolder();
        OBooleanHolder boolHolder   = new OBooleanHolder();
        // The order of pParams must match the types table: URL in, Uik in, the cid holder wrapped
        // as an out object, then the success flag out.
        Object pParams[] = new Object[] {
			new OStringHolder( Url ),
            new OUikHolder( uik ),
			new OObjectHolder( cidHolder ),
			boolHolder};

        // Needs connect to have succeeded first, because the request is built on m_requestBroker.
        ORequest request = new ORequest(m_requestBroker, (short)1, 0);
		request.marshalArguments( types, pParams , 1 /* DIR_IN */);
		// In-arguments are marshalled before execute and the out-holders filled after it, so
		// cidHolder and boolHolder carry the remote results only after the unmarshal step.
		request.execute();
		request.unmarshalArguments( types , pParams, 2 /* DIR_OUT */);
		// Only on success is the returned cid wrapped in a proxy context for the Uik, using the
		// Uik's own factory; on false, pInterface is left untouched.
		if( boolHolder.value )
		{
			pInterface.value =
				OContext.createProxyContext(
					m_requestBroker, cidHolder.getValue(),
					uik, uik.getIFactory());
		}
        return boolHolder.value;
	}
	
	public int getServerId()
	{
		return m_myServerId;
	}
	
	/**
	 * The proxy keeps no id map, so adding is a no-op and both mapping methods return their
	 * argument.
	 */
	public void addToServerIdMap( int incomingId, int outgoingId )
	{
	}

	public int mapIncomingServerId( int id )
	{
		return id;
	}
		
	public int mapOutgoingServerId( int id )
	{
		return id;
	}
	
	
	protected static ODynMarshalXInterface m_dynMarshal = new ODynMarshalXInterface();
	/**
	 * Shared by all proxies; entry i describes pParams[i] in createInstance, with its type,
	 * direction and marshalling helper.
	 */
	protected static OMarshalType[] types = new OMarshalType[]{
		new OMarshalType( OMarshalType.TypeString,
						  OMarshalType.ArgIn, null),
        new OMarshalType( OMarshalType.TypeStruct,
                          OMarshalType.ArgIn, Uik.m_marshalFunction),
		new OMarshalType( OMarshalType.TypeInterface,
						  OMarshalType.ArgOut, m_dynMarshal),
		new OMarshalType( OMarshalType.TypeBool,
						  OMarshalType.ArgOut, null)
	};
}
