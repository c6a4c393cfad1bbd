/*
 * Client-side proxy that turns a local update call into a remote request for an XDaemonObserver.
 * update wraps the id in a holder and marshals it as the only ArgIn entry. It executes the request
 * through the broker and object id kept in the base class's context, then unmarshals ArgOut, of
 * which update_types has none.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.XInterfaceRemoteProxy;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

public class XDaemonObserverRemoteProxy extends XInterfaceRemoteProxy
    implements XDaemonObserver {

    public XDaemonObserverRemoteProxy(ORequestBroker broker, OCid cid) {
        super(broker, cid);
    }


    public void update(int observable_id) {
        // prepare arguments
        OIntHolder inParam_1 = new OIntHolder (observable_id);
        Object[] args = new Object[] { inParam_1 };
        
        // prepare request
        ORequest request = new ORequest(
            m_ctx.getBroker(), m_ctx.getCid(), (short)4, Integer.MIN_VALUE);
        request.marshalArguments( update_types, args, OMarshalType.ArgIn );
        request.execute();
        
        // eval result
        request.getUserException();
        request.unmarshalArguments(update_types, args, OMarshalType.ArgOut);
    }

    protected final static OMarshalType[] update_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeULong, OMarshalType.ArgIn, null)
    };
}
