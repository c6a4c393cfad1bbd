/*
 * Carries an XMonitor reference across a request as a single Cid. Marshalling registers a stub
 * context for the local object with the request's broker and sends its Cid. Unmarshalling reads a
 * Cid and wraps it in a proxy context created through XMonitor.m_XMonitorFactory with
 * XMonitor.UIK. A null reference travels as OCid.invalidCid.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.holder.OCidHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OContext;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

class OMarshalXMonitor implements IMarshalFunction
{
    public void marshal( ORequest request , OObjectHolder objectHolder , boolean bMarshal )
    {
        // The same one-element args array is shared, so the value read by unmarshalArguments
        // appears in oCid.
        OCidHolder oCid = new OCidHolder();
        Object args[] = { oCid };
        if( bMarshal ) {
            // Null is sent as the invalid Cid instead of creating a stub.
            if( objectHolder.value == null ) 
                oCid.value = OCid.invalidCid;
            else 
                oCid.value = OContext.createStubContext( request.getBroker() , (XInterface)objectHolder.value, XMonitor.m_XMonitorFactory ).getCid();
            request.marshalArguments( XMonitor_types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
        }
        else {
            request.unmarshalArguments( XMonitor_types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
            // The invalid Cid restores null; any other Cid becomes a proxy bound to the broker.
            if( oCid.value == OCid.invalidCid )
                objectHolder.value = null; 
            else 
                objectHolder.value = OContext.createProxyContext( request.getBroker() , oCid.getValue() , XMonitor.UIK , XMonitor.m_XMonitorFactory );
        }
    }
    protected static OMarshalType XMonitor_types[] = { 
        new OMarshalType( OMarshalType.TypeCid , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ) 
    };


}
