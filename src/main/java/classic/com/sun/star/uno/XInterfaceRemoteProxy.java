/*
 * Client-side proxy for a remote object named by a cid, holding the OContext that supplies the
 * broker and cid for every request. queryInterface sends method 1 and, on success, wraps the
 * returned cid in a new proxy context. acquire only counts locally, and release sends method 3
 * when the context count reaches zero. finalize and dispose share m_isFinalized, so each proxy
 * releases at most once. call gives derived proxies the same marshal, execute and unmarshal
 * sequence.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OCidHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OContext;
import classic.com.sun.star.uno.sys.ODynMarshalXInterface;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

public class XInterfaceRemoteProxy
	implements XInterface
{
	protected OContext m_ctx;
    public boolean m_isFinalized;

	public XInterfaceRemoteProxy( ORequestBroker i_broker, OCid i_cid )
	{
		// Every request this proxy builds takes its broker and cid from this context.
		m_ctx = OContext.getContext( i_cid );
        m_isFinalized = false;
	}

	public void finalize()
	{
        // Whichever of finalize and dispose runs first does the release; the other then does
        // nothing.
        if( ! m_isFinalized )
        {
            m_isFinalized = true;
            try
            {
                release();
            }
            catch( OUnoSystemException e )
            {
                // errors of the release are ignored
            }
        }
	}

	public void dispose()
	{
        if( ! m_isFinalized )
        {
            m_isFinalized = true;
            try
            {
                release();
            }
            catch( OUnoSystemException e )
            {
                // errors of the release are ignored
            }
        }
	}

	/**
	 * Sends a synchronous call of a derived proxy and reads the out values back into args.
	 */
	protected void call( short methodId, OMarshalType[] types, Object[] args )
	{
        ORequest request = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), methodId, 0 );
		request.marshalArguments( types, args, OMarshalType.ArgIn );
        request.execute();
        // Runs before the out values are read back into args.
        request.getUserException();
		request.unmarshalArguments( types, args, OMarshalType.ArgOut );
	}

	public XInterface queryInterface( Uik uik )
	{
        XInterface ret = null;
		OBooleanHolder success = new OBooleanHolder();
		OCidHolder cid = new OCidHolder();
		Object[] arguments = {
			new OUikHolder(uik),
			new OObjectHolder(cid),
			success
		};

        ORequest oRequest = new ORequest(
            m_ctx.getBroker(), m_ctx.getCid(), (short) 1 /* queryInterface */, 0 );
		oRequest.marshalArguments( queryInterfaceTypes, arguments, OMarshalType.ArgIn );
        oRequest.execute();
		oRequest.unmarshalArguments( queryInterfaceTypes, arguments, OMarshalType.ArgOut );

        // On failure, null is returned and the cid holder is ignored.
        if( success.value )
        {
            ret = OContext.createProxyContext(
                m_ctx.getBroker(), cid.getValue(), uik, uik.getIFactory() );
        }

        return ret;
	}

	public void acquire()
	{ m_ctx.acquire(); }

	public void release()
	{
        // Only the release that brings the shared context count to zero sends method 3, so many
        // local acquires cost a single remote release.
        if( m_ctx.release() == 0 )
        {
			( new ORequest(
                m_ctx.getBroker(), m_ctx.getCid(), (short) 3 /* release */, Integer.MIN_VALUE ) ).execute();
        }
	}

	public OCid getCid()
	{ return m_ctx.getCid(); }

	/**
	 * Interface out-value marshaller, shared by queryInterfaceTypes here and by
	 * XFactoryRemoteProxy.instancedObjectTypes.
	 */
	static public ODynMarshalXInterface m_dynMarshal = new ODynMarshalXInterface();

	/**
	 * Must match XInterfaceRemoteStub.queryInterfaceTypes. Entries marked ArgIn are sent and those
	 * marked ArgOut come back.
	 */
	protected final static OMarshalType[] queryInterfaceTypes = {
        // uik
        new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, Uik.m_marshalFunction),
            // xinterface
        new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, m_dynMarshal),
            // success
        new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null) 
	};
}
