/*
 * Carries an XObservable reference through a remote request as a single cid. Marshalling writes
 * OCid.invalidCid for null, or else creates a stub context for the object via the request's broker
 * and writes its cid. Unmarshalling reads the cid and stores either null or a proxy context
 * created with XObservable.UIK and the interface's factory into the same object holder.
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

class OMarshalXObservable implements IMarshalFunction {
    public void marshal(
    ORequest request, OObjectHolder objectHolder, boolean bMarshal) {
        // The cid holder is wrapped in args so the request can read it when sending and fill it
        // when receiving.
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
                        XObservable.m_XObservableFactory);
                oCidHolder.value = context.getCid();
            }
            request.marshalArguments(
                XObservable_types, args,OMarshalType.ArgIn | OMarshalType.ArgOut);
        }
        else {
            request.unmarshalArguments(
                XObservable_types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
            // OCid.invalidCid marks a null reference from the sending side, so it is turned back
            // into null instead of a proxy.
            if(oCidHolder.value == OCid.invalidCid) {
                    objectHolder.value = null;
            }
            else {
                    objectHolder.value = OContext.createProxyContext(
                                    request.getBroker(),
                                    oCidHolder.getValue(),
                                    XObservable.UIK,
                                    XObservable.m_XObservableFactory);
            }
        }
    }

    protected static OMarshalType[]
        XObservable_types = {
        new OMarshalType(OMarshalType.TypeCid, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null)      // OXObservable
     };
}
