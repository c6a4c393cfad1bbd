/*
 * Server-side counterpart that runs numbered calls on a local XFactory. dispatch sends ids 1 to 3
 * to the shared XInterfaceRemoteStub helpers and id 4 to instancedObject, and returns false for
 * any other id. instancedObject reads the in arguments, calls the factory, registers any created
 * object in a new stub context, and sends back its cid with the success flag.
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

public class XFactoryRemoteStub
	implements IDispatchAble
{

	public XFactoryRemoteStub( XFactory reference )
	{
		m_reference = reference;
	}

	public boolean dispatch( short func, ORequest request )
		throws OUnoUserException
	{
		switch( func )
		{
			case 1: // queryInterface
				XInterfaceRemoteStub.queryInterface( request, m_reference );
				break;
			case 2: // acquire
				XInterfaceRemoteStub.acquire( request, m_reference );
				break;
			case 3: // release
				XInterfaceRemoteStub.release( request, m_reference );
				break;
			case 4: // instancedObject
				instancedObject( request, m_reference );
				break;
            default:
                // An unknown id is reported by returning false rather than by throwing.
                return false;
		}
		return true;
	}

	static public void instancedObject( ORequest request, XFactory reference )
	{
		OStringHolder className = new OStringHolder();
		OXInterfaceHolder caller = new OXInterfaceHolder();
		OUikHolder uik = new OUikHolder();
		OObjectHolder i_cid = new OCidHolder();
		OXInterfaceHolder oInstance = new OXInterfaceHolder();
		OBooleanHolder success = new OBooleanHolder();

		// i_cid is wrapped here but assigned only after the call, so the ArgOut pass sends the value set
		// below.
		Object[] arguments = new Object[] {
			className,
			caller,
			uik,
			new OObjectHolder(i_cid),
			success
		};

		request.unmarshalArguments( instancedObjectTypes, arguments, OMarshalType.ArgIn );

		// oInstance is not in the arguments array, so only the cid derived from it travels back.
		success.value = reference.instancedObject( className.value, caller.getValue(), uik.getValue(), oInstance );

        if( success.value )
        {
            // Later requests that carry this cid reach the stub context made here. Its factory
            // comes from the uik that the caller sent.
            i_cid.value = OContext.createStubContext( request.getBroker(), oInstance.getValue(), uik.getValue().getIFactory() ).getCid();
        }
        else
        {
            // Gives the out pass a defined cid to write even when success is false.
            i_cid.value = OCid.invalidCid;
        }
		request.marshalArguments( instancedObjectTypes, arguments, OMarshalType.ArgOut );
		// Runs only after both out values have been marshalled.
		request.execute();
	}


	protected XFactory m_reference;

	/**
	 * Must match XFactoryRemoteProxy.instancedObjectTypes entry for entry. Only the instance slot
	 * differs, because it uses this stub side's dynamic marshaller.
	 */
	protected final static OMarshalType[] instancedObjectTypes = {
        // className
        new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
            // caller
        new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgIn, XInterface.m_marshalFunction),
            // uik
        new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, Uik.m_marshalFunction),
            // instance
        new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, XInterfaceRemoteStub.m_dynMarshal),
            // success
        new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null)
	};
}
