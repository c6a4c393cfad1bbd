/*
 * Moves an XDaemonObserver reference across a remote request as a cid. When marshalling, a null
 * reference is sent as OCid.invalidCid, and any other object gets a stub context from the
 * request's broker whose cid is written. When unmarshalling, the received cid either restores null
 * or becomes a proxy context built with XDaemonObserver.UIK and its factory, stored back into the
 * same holder.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.holder.OCidHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OContext;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

class OMarshalXDaemonObserver implements IMarshalFunction {
    public void marshal(
    ORequest request, OObjectHolder objectHolder, boolean bMarshal) {
        // Listing the cid holder in args lets marshalArguments and unmarshalArguments fill or read
        // it, whichever direction runs.
        OCidHolder oCidHolder = new OCidHolder();
        Object[] args = {oCidHolder};
        if( bMarshal ) {
            if(objectHolder.value == null) {
                oCidHolder.value = OCid.invalidCid;
            }
            else {
                OContext context =
                    OContext.createStubContext(
                        request.getBroker(),
                        (XInterface) objectHolder.value,
                        XDaemonObserver.m_XDaemonObserverFactory);
                oCidHolder.value = context.getCid();
            }
            request.marshalArguments(
                XDaemonObserver_types, args,OMarshalType.ArgIn | OMarshalType.ArgOut);
        }
        else {
            request.unmarshalArguments(
                XDaemonObserver_types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
            // Only OCid.invalidCid, the value the other branch writes for null, turns back into
            // null; every other cid produces a proxy.
            if(oCidHolder.value == OCid.invalidCid) {
                    objectHolder.value = null;
            }
            else {
                    objectHolder.value = OContext.createProxyContext(
                                    request.getBroker(),
                                    oCidHolder.getValue(),
                                    XDaemonObserver.UIK,
                                    XDaemonObserver.m_XDaemonObserverFactory);
            }
        }
    }

    protected static OMarshalType[]
        XDaemonObserver_types = {
        new OMarshalType(OMarshalType.TypeCid, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null)      // OXDaemonObserver
     };
}
