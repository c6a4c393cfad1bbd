/*
 * Client-side proxy for a remote XDaemonController: each method packs its arguments and return
 * slot into holders, sends them as one request and unpacks the reply. Every method follows the
 * same path: build an Object array whose order matches its OMarshalType table, create an ORequest
 * for the target with an id from 7 to 14, marshal ArgIn, execute, call getUserException, unmarshal
 * ArgOut, then read the result holder. The ids and tables must match the dispatch switch and
 * tables in XDaemonControllerRemoteStub, which reads the same slots on the other side.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OShortHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

public class XDaemonControllerRemoteProxy extends XObservableRemoteProxy implements XDaemonController {

    /**
     * Hands broker and cid to the superclass; every method below reads them back through the
     * inherited m_ctx to address its request.
     */
    public XDaemonControllerRemoteProxy(ORequestBroker broker, OCid cid) {
        super(broker, cid);
    }


	public void startDaemon() {
	Object[] arguments = new Object[0];
        // The last constructor argument is Integer.MIN_VALUE in every method whose table has no
        // ArgOut entry and 0 in the others, a pattern a new method should follow.
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)7, Integer.MIN_VALUE );
        // ArgIn sends in values and ArgOut reads out values. Both use the same type table.
        request.marshalArguments( startDaemon_types, arguments,OMarshalType.ArgIn );
        request.execute();

        request.getUserException();

        request.unmarshalArguments( startDaemon_types, arguments,OMarshalType.ArgOut );

	}

	/**
	 * Same no-argument exchange as startDaemon, differing only in id 8 and its own empty table;
	 * restartDaemon and stopDaemon below use ids 9 and 10.
	 */
	public void pauseDaemon() {
	Object[] arguments = new Object[0];
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)8, Integer.MIN_VALUE );
        request.marshalArguments( pauseDaemon_types, arguments,OMarshalType.ArgIn );
        request.execute();

        request.getUserException();

        request.unmarshalArguments( pauseDaemon_types, arguments,OMarshalType.ArgOut );

	}

	public void restartDaemon() {
	Object[] arguments = new Object[0];
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)9, Integer.MIN_VALUE );
        request.marshalArguments( restartDaemon_types, arguments,OMarshalType.ArgIn );
        request.execute();

        request.getUserException();

        request.unmarshalArguments( restartDaemon_types, arguments,OMarshalType.ArgOut );

	}

	public void stopDaemon() {
	Object[] arguments = new Object[0];
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)10, Integer.MIN_VALUE );
        request.marshalArguments( stopDaemon_types, arguments,OMarshalType.ArgIn );
        request.execute();

        request.getUserException();

        request.unmarshalArguments( stopDaemon_types, arguments,OMarshalType.ArgOut );

	}

	public StatusOfDaemon getStatusOfDaemon()  {
	// Starts empty and is filled only by the ArgOut unmarshalling step, which decodes the enum
	// with StatusOfDaemon's marshaller.
	OObjectHolder returnValue_1 = new OObjectHolder();

	Object[] arguments = new Object[] {
		returnValue_1
	};
        // Id 11, with the return value carried in a holder slot of direction ArgOut.
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)11, 0 );
        request.marshalArguments( getStatusOfDaemon_types, arguments,OMarshalType.ArgIn );
        request.execute();

        request.getUserException();

        request.unmarshalArguments( getStatusOfDaemon_types, arguments,OMarshalType.ArgOut );

		// A null holder value passes the cast and comes back as null; any other type raises
		// ClassCastException.
		return (StatusOfDaemon)returnValue_1.value;
	}

	public Property[] getProperties()  {
	// Same shape as getStatusOfDaemon under id 12, except the holder receives a whole Property
	// array decoded with Property's marshaller.
	OObjectHolder returnValue_1 = new OObjectHolder();

	Object[] arguments = new Object[] {
		returnValue_1
	};
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)12, 0 );
        request.marshalArguments( getProperties_types, arguments,OMarshalType.ArgIn );
        request.execute();

        request.getUserException();

        request.unmarshalArguments( getProperties_types, arguments,OMarshalType.ArgOut );

		return (Property[])returnValue_1.value;
	}

	/**
	 * The caller's own result holder goes into slot 3 unwrapped, so ArgOut unmarshalling writes
	 * the verification outcome straight into it, while nIndex and property are wrapped in fresh
	 * holders for the ArgIn pass.
	 */
	public boolean propertyIsValid(short nIndex, Property property, OResultOfVerificationHolder result) {
	OShortHolder inParam_1 = new OShortHolder(nIndex);
	OPropertyHolder inParam_2 = new OPropertyHolder(property);
	OBooleanHolder returnValue_3 = new OBooleanHolder();

	// Order is fixed by propertyIsValid_types: index, property, result, then the boolean return;
	// swapping two entries would pair values with the wrong marshaller.
	Object[] arguments = new Object[] {
		inParam_1,
		inParam_2,
		result,
		returnValue_3
	};
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)13, 0 );
        request.marshalArguments( propertyIsValid_types, arguments,OMarshalType.ArgIn );
        request.execute();

        request.getUserException();

        request.unmarshalArguments( propertyIsValid_types, arguments,OMarshalType.ArgOut );

		return returnValue_3.value;
	}

	public void setProperties(Property[] properties)  {
	// The whole array travels in one holder, matching the single TypeSequence ArgIn entry of its
	// table.
	OObjectHolder inParam_1 = new OObjectHolder(properties);

	Object[] arguments = new Object[] {
		inParam_1
	};
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)14, Integer.MIN_VALUE );
        request.marshalArguments( setProperties_types, arguments,OMarshalType.ArgIn );
        request.execute();

        request.getUserException();

        request.unmarshalArguments( setProperties_types, arguments,OMarshalType.ArgOut );

	}


	/**
	 * These tables repeat the ones in XDaemonControllerRemoteStub entry for entry; the stub
	 * decodes with its own copies, so an edit here must be made there too.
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

	/**
	 * Each entry holds a type code, a direction (ArgIn or ArgOut) and an optional marshaller.
	 * Primitives use null.
	 */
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
