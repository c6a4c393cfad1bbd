/*
 * Client-side proxy for a remote XDaemonManager, following the same request cycle as
 * XDaemonControllerRemoteProxy under ids 7 to 9: wrap arguments and return slot in holders ordered
 * like the method's table, marshal ArgIn, execute, call getUserException, unmarshal ArgOut and
 * return the holder's value. createDaemonController is how a client gets an XDaemonController to
 * drive a single daemon.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

public class XDaemonManagerRemoteProxy extends XObservableRemoteProxy implements XDaemonManager {

    public XDaemonManagerRemoteProxy(ORequestBroker broker, OCid cid) {
        super(broker, cid);
    }


	/**
	 * User and password travel as two ArgIn strings in that order, and the boolean answer comes
	 * back in the third slot.
	 */
	public boolean login(String sUser, String sPassword) {
	OStringHolder inParam_1 = new OStringHolder(sUser);
	OStringHolder inParam_2 = new OStringHolder(sPassword);
	OBooleanHolder returnValue_3 = new OBooleanHolder();

	Object[] arguments = new Object[] {
		inParam_1,
		inParam_2,
		returnValue_3
	};
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)7, 0 );
        request.marshalArguments( login_types, arguments,OMarshalType.ArgIn );
        request.execute();

        request.getUserException();

        request.unmarshalArguments( login_types, arguments,OMarshalType.ArgOut );

		return returnValue_3.value;
	}

	/**
	 * The holder receives a Daemon array decoded with Daemon's marshaller; a null value passes the
	 * cast and is returned as null.
	 */
	public Daemon[] getSequenceOfDaemons()  {
	OObjectHolder returnValue_1 = new OObjectHolder();

	Object[] arguments = new Object[] {
		returnValue_1
	};
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)8, 0 );
        request.marshalArguments( getSequenceOfDaemons_types, arguments,OMarshalType.ArgIn );
        request.execute();

        request.getUserException();

        request.unmarshalArguments( getSequenceOfDaemons_types, arguments,OMarshalType.ArgOut );

		return (Daemon[])returnValue_1.value;
	}

	public XDaemonController createDaemonController(String sName)  {
	OStringHolder inParam_1 = new OStringHolder(sName);
	// A typed controller holder is used here instead of a plain OObjectHolder, and the name goes
	// first in the array, as in createDaemonController_types.
	OXDaemonControllerHolder returnValue_2 = new OXDaemonControllerHolder();

	Object[] arguments = new Object[] {
		inParam_1,
		returnValue_2
	};
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)9, 0 );
        request.marshalArguments( createDaemonController_types, arguments,OMarshalType.ArgIn );
        request.execute();

        request.getUserException();

        request.unmarshalArguments( createDaemonController_types, arguments,OMarshalType.ArgOut );

		// The controller is read from an interface holder, using TypeInterface in the table below.
		return (XDaemonController)returnValue_2.value;
	}


	/**
	 * Both strings go in as TypeString, and the boolean result comes back as TypeBool.
	 */
	protected final static OMarshalType[] login_types = new OMarshalType[] {
		new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
		new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
		new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null),
	};

	protected final static OMarshalType[] getSequenceOfDaemons_types = new OMarshalType[] {
		new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, Daemon.m_marshalFunction),
	};

	/**
	 * Two entries: the name going in and the controller coming out, in the same order as the
	 * arguments array built above.
	 */
	protected final static OMarshalType[] createDaemonController_types = new OMarshalType[] {
		new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
		new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, XDaemonController.m_marshalFunction),
	};
}
