/*
 * Passes an XDaemonController reference across a remote request as a single cid. Marshalling
 * registers a non-null local object as a stub context through the request's broker and writes that
 * context's cid. Unmarshalling reads a cid and replaces the holder's value with a proxy context
 * built from the broker, the cid, XDaemonController.UIK and the interface's factory. The object
 * holder serves as both input and output.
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

class OMarshalXDaemonController implements IMarshalFunction {
    public void marshal(
    ORequest request, OObjectHolder objectHolder, boolean bMarshal) {
        // The single cid holder is shared by both branches and placed in args, so marshalArguments
        // and unmarshalArguments work on it through the array.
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
                        XDaemonController.m_XDaemonControllerFactory);
                oCidHolder.value = context.getCid();
            }
            request.marshalArguments(
                XDaemonController_types, args,OMarshalType.ArgIn | OMarshalType.ArgOut);
        }
        else {
            request.unmarshalArguments(
                XDaemonController_types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
            // Only the reserved invalid cid maps back to null, mirroring the null case on the
            // marshalling side; any other cid yields a proxy.
            if(oCidHolder.value == OCid.invalidCid) {
                    objectHolder.value = null;
            }
            else {
                    objectHolder.value = OContext.createProxyContext(
                                    request.getBroker(),
                                    oCidHolder.getValue(),
                                    XDaemonController.UIK,
                                    XDaemonController.m_XDaemonControllerFactory);
            }
        }
    }

    protected static OMarshalType[]
        XDaemonController_types = {
        new OMarshalType(OMarshalType.TypeCid, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null)      // OXDaemonController
     };
}
