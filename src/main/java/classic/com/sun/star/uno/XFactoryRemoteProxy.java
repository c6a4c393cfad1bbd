/*
 * Client-side proxy that sends instancedObject as method 4, using the broker and cid held in the
 * inherited context. Arguments travel in holders that are described, by position, in
 * instancedObjectTypes. On success, the cid that comes back is wrapped in a new proxy context
 * typed by the passed uik and by the factory registered for it.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OCidHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OContext;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

public class XFactoryRemoteProxy
	extends XInterfaceRemoteProxy
	implements XFactory
{
	public XFactoryRemoteProxy( ORequestBroker broker, OCid cid )
	{
		super(broker,cid);
	}

	public boolean instancedObject( String className, XInterface caller, Uik uik, OXInterfaceHolder instance )
	{
		OBooleanHolder success = new OBooleanHolder();
        OCidHolder cid = new OCidHolder();

		Object[] arguments = new Object[] {
            new OStringHolder(className),
            new OXInterfaceHolder(caller),
            new OUikHolder(uik),
            new OObjectHolder(cid),
            success
		};

		// Id 4 must match the instancedObject case in XFactoryRemoteStub.dispatch.
		ORequest request = new ORequest( m_ctx.getBroker(), m_ctx.getCid(), (short) 4 /* instancedObject */, 0 );
		// The ArgIn pass sends className, caller and uik. The ArgOut pass reads back cid and
		// success.
		request.marshalArguments( instancedObjectTypes, arguments, OMarshalType.ArgIn );
		request.execute();
		request.unmarshalArguments( instancedObjectTypes, arguments, OMarshalType.ArgOut );

        // On failure, instance is left untouched and false is returned.
        if( success.value )
        {
			// uik.getIFactory() passes null when no factory was registered for that identifier.
			instance.value = OContext.createProxyContext( request.getBroker(), cid.getValue(), uik, uik.getIFactory() );
        }

		return success.value;
	}

	/**
	 * Entry order must match the arguments array above and
	 * XFactoryRemoteStub.instancedObjectTypes, because both sides walk these arrays by position.
	 */
	protected final static OMarshalType[] instancedObjectTypes = {
        // className
        new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
            // caller
        new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgIn, XInterface.m_marshalFunction),
            // uik
        new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, Uik.m_marshalFunction),
            // instance
        new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, XInterfaceRemoteProxy.m_dynMarshal),
            // success
        new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null)
    };

}
