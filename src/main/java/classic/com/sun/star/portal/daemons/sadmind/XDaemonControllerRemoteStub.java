/*
 * Server-side dispatcher that receives numbered calls for one XDaemonController and runs them on
 * the wrapped implementation. dispatch sends ids 1 to 3 to XInterfaceRemoteStub, ids 4 to 6 to
 * XObservableRemoteStub and ids 7 to 14 to the static handlers here, returning true when it
 * handled the id. Each handler mirrors the proxy in reverse: build empty holders in table order,
 * unmarshal ArgIn, call the implementation, store the result in the return holder, marshal ArgOut,
 * then execute. The tables at the end must stay identical to XDaemonControllerRemoteProxy's, since
 * the two sides encode and decode against them.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.XInterfaceRemoteStub;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OShortHolder;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

public class XDaemonControllerRemoteStub implements IDispatchAble {
    /**
     * Implementation that every handler forwards to; set once in the constructor and released in
     * finalize.
     */
    protected XDaemonController m_reference;

    public XDaemonControllerRemoteStub(XDaemonController controller) {
        m_reference=controller;
    }

    /**
     * Calls release on the implementation when the garbage collector finalizes this stub; when
     * that happens, if ever, is up to the collector.
     */
    protected void finalize() {
    	m_reference.release();
    }

    public boolean dispatch( short nMethod, ORequest request ) throws OUnoUserException  {
    	// Ids here must equal the ones the proxies put in their ORequest; for example, the proxy's
    	// setProperties sends 14, which lands on the setProperties handler below.
    	switch( nMethod ) {
            case 1:
	           XInterfaceRemoteStub.queryInterface(request,m_reference);
                return true;
            case 2:
	           XInterfaceRemoteStub.acquire(request,m_reference);
                return true;
            case 3:
	           XInterfaceRemoteStub.release(request,m_reference);
                return true;
            case 4:
	           XObservableRemoteStub.addObserver(request,m_reference);
                return true;
            case 5:
	           XObservableRemoteStub.removeObserver(request,m_reference);
                return true;
            case 6:
	           XObservableRemoteStub.getIDOfObservable(request,m_reference);
                return true;
        case 7: startDaemon(request,m_reference); return true;
        case 8: pauseDaemon(request,m_reference); return true;
        case 9: restartDaemon(request,m_reference); return true;
        case 10: stopDaemon(request,m_reference); return true;
        case 11: getStatusOfDaemon(request,m_reference); return true;
        case 12: getProperties(request,m_reference); return true;
        case 13: propertyIsValid(request,m_reference); return true;
        case 14: setProperties(request,m_reference); return true;
        }
        // Any id outside 1 to 14, such as 0 or 15, is reported as not handled and leaves the
        // request untouched.
        return false;
    }
/**
 * No arguments and no result: both marshalling passes work on an empty array, and only the call to
 * startDaemon and the final execute matter.
 */
public static void startDaemon(ORequest request,XDaemonController reference) {
	Object[] arguments = new Object[] {

	};
	request.unmarshalArguments( startDaemon_types, arguments, OMarshalType.ArgIn );
	reference.startDaemon();
	request.marshalArguments( startDaemon_types, arguments,OMarshalType.ArgOut );
	// Runs after ArgOut marshalling, so whatever the handler marshalled is already in the request.
	request.execute();
}
/**
 * pauseDaemon, restartDaemon and stopDaemon below follow the same empty pattern under ids 8, 9 and
 * 10.
 */
public static void pauseDaemon(ORequest request,XDaemonController reference) {
	Object[] arguments = new Object[] {

	};
	request.unmarshalArguments( pauseDaemon_types, arguments, OMarshalType.ArgIn );
	reference.pauseDaemon();
	request.marshalArguments( pauseDaemon_types, arguments,OMarshalType.ArgOut );
	request.execute();
}
public static void restartDaemon(ORequest request,XDaemonController reference) {
	Object[] arguments = new Object[] {

	};
	request.unmarshalArguments( restartDaemon_types, arguments, OMarshalType.ArgIn );
	reference.restartDaemon();
	request.marshalArguments( restartDaemon_types, arguments,OMarshalType.ArgOut );
	request.execute();
}
public static void stopDaemon(ORequest request,XDaemonController reference) {
	Object[] arguments = new Object[] {

	};
	request.unmarshalArguments( stopDaemon_types, arguments, OMarshalType.ArgIn );
	reference.stopDaemon();
	request.marshalArguments( stopDaemon_types, arguments,OMarshalType.ArgOut );
	request.execute();
}
public static void getStatusOfDaemon(ORequest request,XDaemonController reference) {
	OObjectHolder returnValue = new OObjectHolder();
	Object[] arguments = new Object[] {
		returnValue
	};
	request.unmarshalArguments( getStatusOfDaemon_types, arguments, OMarshalType.ArgIn );
	// The holder is filled only after the call, so ArgOut marshalling sends the real result.
	returnValue.value=reference.getStatusOfDaemon();
	request.marshalArguments( getStatusOfDaemon_types, arguments,OMarshalType.ArgOut );
	request.execute();
}
public static void getProperties(ORequest request,XDaemonController reference) {
	// Like getStatusOfDaemon: the implementation's Property array is put into the holder before
	// ArgOut marshalling encodes it as a sequence.
	OObjectHolder returnValue = new OObjectHolder();
	Object[] arguments = new Object[] {
		returnValue
	};
	request.unmarshalArguments( getProperties_types, arguments, OMarshalType.ArgIn );
	returnValue.value=reference.getProperties();
	request.marshalArguments( getProperties_types, arguments,OMarshalType.ArgOut );
	request.execute();
}
/**
 * The holders are created empty. ArgIn fills the in slots, and the implementation fills slot 3
 * and the return value.
 */
public static void propertyIsValid(ORequest request,XDaemonController reference) {
	OShortHolder inParam_1 = new OShortHolder();
	OPropertyHolder inParam_2 = new OPropertyHolder();
	OResultOfVerificationHolder inParam_3 = new OResultOfVerificationHolder();
	OBooleanHolder returnValue = new OBooleanHolder();
	Object[] arguments = new Object[] {
		inParam_1,inParam_2,inParam_3,returnValue
	};
	request.unmarshalArguments( propertyIsValid_types, arguments, OMarshalType.ArgIn );
	// The third holder itself, not its value, goes to the implementation, so whatever it stores
	// there is sent back as the ArgOut struct; the second slot's value is cast to Property before
	// the call.
	returnValue.value=reference.propertyIsValid(inParam_1.value, (Property)inParam_2.value, inParam_3);
	request.marshalArguments( propertyIsValid_types, arguments,OMarshalType.ArgOut );
	request.execute();
}
public static void setProperties(ORequest request,XDaemonController reference) {
	// Starts empty; ArgIn unmarshalling places the received sequence in it, which is then cast to
	// Property[] for the implementation.
	OObjectHolder inParam_1 = new OObjectHolder();
	Object[] arguments = new Object[] {
		inParam_1
	};
	request.unmarshalArguments( setProperties_types, arguments, OMarshalType.ArgIn );
	reference.setProperties((Property[])inParam_1.value);
	request.marshalArguments( setProperties_types, arguments,OMarshalType.ArgOut );
	request.execute();
}


	/**
	 * Must match the proxy's tables index for index; a mismatch would pair a value with the wrong
	 * type or marshaller.
	 */
	protected final static OMarshalType[] startDaemon_types = new OMarshalType[] {
	};

	protected final static OMarshalType[] pauseDaemon_types = new OMarshalType[] {
	};

	protected final static OMarshalType[] restartDaemon_types = new OMarshalType[] {
	};

	protected final static OMarshalType[] stopDaemon_types = new OMarshalType[] {
	};

	protected final static OMarshalType[] getStatusOfDaemon_types = new OMarshalType[] {
		new OMarshalType(OMarshalType.TypeEnum, OMarshalType.ArgOut, StatusOfDaemon.m_marshalFunction),
	};

	protected final static OMarshalType[] getProperties_types = new OMarshalType[] {
		new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, Property.m_marshalFunction),
	};

	protected final static OMarshalType[] propertyIsValid_types = new OMarshalType[] {
		new OMarshalType(OMarshalType.TypeUShort, OMarshalType.ArgIn, null),
		new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgIn, Property.m_marshalFunction),
		new OMarshalType(OMarshalType.TypeStruct, OMarshalType.ArgOut, ResultOfVerification.m_marshalFunction),
		new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null),
	};

	protected final static OMarshalType[] setProperties_types = new OMarshalType[] {
		new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgIn, Property.m_marshalFunction),
	};


}
