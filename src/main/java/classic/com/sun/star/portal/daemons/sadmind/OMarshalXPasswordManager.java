/*
 * Transfers an XPasswordManager reference over a remote request as one cid. On marshalling, a null
 * reference is sent as OCid.invalidCid, and any other object is registered as a stub context
 * through the request's broker so its cid can be written. On unmarshalling, the cid is read and
 * the holder's value becomes null or a proxy context made from the broker, the cid,
 * XPasswordManager.UIK and its factory.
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

class OMarshalXPasswordManager implements IMarshalFunction {
    public void marshal(
    ORequest request, OObjectHolder objectHolder, boolean bMarshal) {
        // Both branches share this cid holder, passed inside args so the request reads it on send
        // and fills it on receive.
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
                        XPasswordManager.m_XPasswordManagerFactory);
                oCidHolder.value = context.getCid();
            }
            request.marshalArguments(
                XPasswordManager_types, args,OMarshalType.ArgIn | OMarshalType.ArgOut);
        }
        else {
            request.unmarshalArguments(
                XPasswordManager_types, args, OMarshalType.ArgIn | OMarshalType.ArgOut);
            // The invalid cid is the null marker produced by the marshalling branch, so it
            // restores null; any other cid gets a proxy.
            if(oCidHolder.value == OCid.invalidCid) {
                    objectHolder.value = null;
            }
            else {
                    objectHolder.value = OContext.createProxyContext(
                                    request.getBroker(),
                                    oCidHolder.getValue(),
                                    XPasswordManager.UIK,
                                    XPasswordManager.m_XPasswordManagerFactory);
            }
        }
    }

    protected static OMarshalType[]
        XPasswordManager_types = {
        new OMarshalType(OMarshalType.TypeCid, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null)      // OXPasswordManager
     };
}
