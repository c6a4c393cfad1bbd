/*
 * Server side of the three base calls. dispatch maps ids 1, 2 and 3 to static helpers and returns
 * false for any other id; XFactoryRemoteStub reuses the same helpers. queryInterface reads the
 * Uik, asks the local object, publishes any result in a new stub context, and sends back its cid
 * with a success flag. acquire and release change the count of the context found by the request's
 * cid.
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

public class XInterfaceRemoteStub
	implements IDispatchAble
{
	public static ODynMarshalXInterface m_dynMarshal = new ODynMarshalXInterface();

	public XInterfaceRemoteStub( XInterface reference )
	{
		m_reference = reference;
	}

	public boolean dispatch( short func, ORequest request )
		throws OUnoUserException
	{
		switch( func )
		{
			case 1: // queryInterface
				queryInterface( request, m_reference );
				break;
			case 2: // acquire
				acquire( request, m_reference );
				break;
			case 3: // release
				release( request, m_reference );
				break;
            default:
                return false;
		}
        return true;
	}

	static public void queryInterface( ORequest request , XInterface instance )
	{
		OUikHolder uik = new OUikHolder();
		OObjectHolder cid = new OCidHolder();
		OBooleanHolder success = new OBooleanHolder();
		Object[] arguments = {
			uik,
			new OObjectHolder(cid),
			success
		};

		request.unmarshalArguments( queryInterfaceTypes, arguments, OMarshalType.ArgIn );
        XInterface qiRet = instance.queryInterface( uik.getValue() );
        // A null result from the local object is the only failure case.
        success.value = (qiRet != null);
        if( success.value )
        {
            // The new stub context takes the factory registered for the requested Uik.
            cid.value = OContext.createStubContext( request.getBroker(), qiRet, uik.getValue().getIFactory() ).getCid();
        }
        else
        {
            // On failure, invalidCid fills the out slot so the reply still carries a cid.
            cid.value = OCid.invalidCid;
        }
		// Runs after cid is set, so the ArgOut pass sends the chosen cid and success.
		request.marshalArguments( queryInterfaceTypes, arguments, OMarshalType.ArgOut );
		request.execute();
	}

	static public void acquire( ORequest request , XInterface instance )
	{
		// Acts on the stub context found by the request's cid rather than on the passed instance.
		OContext ctx = OContext.getContext( request.getCid() );
		ctx.acquire();
	}

	static public void release( ORequest request , XInterface instance )
	{
		OContext ctx = OContext.getContext( request.getCid() );
		// Acts on the stub context found by the request's cid, as acquire does.
		ctx.release();
	}

	protected XInterface m_reference;
	/**
	 * Positions must match XInterfaceRemoteProxy.queryInterfaceTypes, because proxy and stub read
	 * the same layout.
	 */
	protected static OMarshalType[] queryInterfaceTypes = {
        // uik
        new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn ,Uik.m_marshalFunction),
            // xinterface
        new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut , m_dynMarshal),
            // success
        new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null) 
	};

}
