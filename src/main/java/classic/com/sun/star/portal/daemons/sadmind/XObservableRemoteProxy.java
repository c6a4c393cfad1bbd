/*
 * Client-side proxy that forwards XObservable calls to a remote object. Each method places its
 * arguments and a result holder into an args array and builds an ORequest with the method's id
 * from the broker and object id in the base class's context. It marshals the ArgIn entries,
 * executes, checks for a user exception, then unmarshals the ArgOut entries into the same holders
 * and returns the result holder's value. Method ids 4 to 6 match the XObservable stub's dispatch
 * cases.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.XInterfaceRemoteProxy;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

public class XObservableRemoteProxy extends XInterfaceRemoteProxy
    implements XObservable {

    public XObservableRemoteProxy(ORequestBroker broker, OCid cid) {
        super(broker, cid);
    }


    public int addObserver(XDaemonObserver observer) {
        // prepare arguments
        OIntHolder RetValue = new OIntHolder();
        // The observer is wrapped in an OXDaemonObserverHolder so it is marshalled as an interface
        // with XDaemonObserver's marshal function; RetValue is the ArgOut slot read after the
        // reply.
        Object[] args = new Object[] {
            new OXDaemonObserverHolder(observer), RetValue
        };
        
        // prepare request
        ORequest request = new ORequest(
            m_ctx.getBroker(), m_ctx.getCid(), (short)4, 0x00000000);
        request.marshalArguments( addObserver_types, args, OMarshalType.ArgIn );
        request.execute();
        
        // eval result
        request.getUserException();
        request.unmarshalArguments(addObserver_types, args, OMarshalType.ArgOut);
        return RetValue.value;
    }


    public void removeObserver(int observable_id) {
        // prepare arguments
        Object[] args = new Object[] { 
            new OIntHolder(observable_id) 
        };
        
        // prepare request
        ORequest request = new ORequest(
            m_ctx.getBroker(), m_ctx.getCid(), (short)5, Integer.MIN_VALUE);
        request.marshalArguments( removeObserver_types, args, OMarshalType.ArgIn );
        request.execute();
        
        // eval result
        request.getUserException();
        request.unmarshalArguments(removeObserver_types, args, OMarshalType.ArgOut);
    }


    public int getIDOfObservable() {
        // prepare arguments
        OIntHolder RetValue = new OIntHolder();
        // With no inputs and a table holding only an ArgOut entry, the ArgIn pass sends no
        // arguments.
        Object[] args = new Object[] {
            RetValue
        };
        
        // prepare request
        ORequest request = new ORequest(
            m_ctx.getBroker(), m_ctx.getCid(), (short)6, 0x00000000);
        request.marshalArguments( getIDOfObservable_types, args, OMarshalType.ArgIn );
        request.execute();
        
        // eval result
        request.getUserException();
        request.unmarshalArguments(getIDOfObservable_types, args, OMarshalType.ArgOut);
        return RetValue.value;
    }

    /**
     * Entry order must match each args array: for addObserver the observer first, then the int
     * result.
     */
    protected final static OMarshalType[] addObserver_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgIn, XDaemonObserver.m_marshalFunction),
        new OMarshalType(OMarshalType.TypeULong, OMarshalType.ArgOut, null)
    };
    protected final static OMarshalType[] removeObserver_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeULong, OMarshalType.ArgIn, null)
    };
    protected final static OMarshalType[] getIDOfObservable_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeULong, OMarshalType.ArgOut, null)
    };
}
