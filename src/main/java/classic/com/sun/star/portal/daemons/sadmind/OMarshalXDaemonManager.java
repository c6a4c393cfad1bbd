/*
 * Sends an XDaemonManager reference through a remote request as one cid. Going out, a null value
 * becomes OCid.invalidCid. Otherwise the object is wrapped in a stub context created through the
 * request's broker with XDaemonManager's factory, and that context's cid is written. Coming in,
 * the cid is read back and turned into a proxy context using the broker, XDaemonManager.UIK and
 * the same factory.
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

class OMarshalXDaemonManager implements IMarshalFunction {
    public void marshal(
    ORequest request, OObjectHolder objectHolder, boolean bMarshal) {
        // One cid holder serves both directions; it sits in args so the request reads or writes it
        // through that array.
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
                        XDaemonManager.m_XDaemonManagerFactory);
                oCidHolder.value = context.getCid();
            }
            request.marshalArguments(
                XDaemonManager_types, args,OMarshalType.ArgIn | OMarshalType.ArgOut);
        }
        else {
            request.unmarshalArguments(
                XDaemonManager_types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
            // The invalid cid is the null marker written by the marshalling branch, so it becomes
            // a null reference instead of a proxy.
            if(oCidHolder.value == OCid.invalidCid) {
                    objectHolder.value = null;
            }
            else {
                    objectHolder.value = OContext.createProxyContext(
                                    request.getBroker(),
                                    oCidHolder.getValue(),
                                    XDaemonManager.UIK,
                                    XDaemonManager.m_XDaemonManagerFactory);
            }
        }
    }

    protected static OMarshalType[]
        XDaemonManager_types = {
        new OMarshalType(OMarshalType.TypeCid, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null)      // OXDaemonManager
     };
}
