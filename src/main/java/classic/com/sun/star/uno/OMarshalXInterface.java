/*
 * Sends an XInterface reference through a request as a single cid. On write, a stub context is
 * created on the request's broker from XInterface's interface factory and its cid is sent. On
 * read, a proxy context is built for the received cid. A null reference is written as
 * OCid.invalidCid and is restored as null whenever the read cid reports isInvalid.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OCidHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OContext;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

class OMarshalXInterface implements IMarshalFunction
{
    public void marshal( ORequest request , OObjectHolder param , boolean bWrite )
    {
        OCidHolder cidHolder = new OCidHolder();
        Object args[] =
        {
            cidHolder
        };
        if( bWrite )
        {
            // a null interface is sent as the invalid cid
            if( param.value == null )
            {
                cidHolder.value = OCid.invalidCid;
            }
            else
            {
                    // The stub context created on the broker supplies the cid that stands for this
                    // object on the wire.
                    cidHolder.value =
                        OContext.createStubContext(
                            request.getBroker() ,
                            (XInterface)param.value , XInterface.m_XInterfaceFactory
                            ).getCid();
            }
            request.marshalArguments( types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
        }
        else
        {
            request.unmarshalArguments( types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
            // Null is decided by isInvalid on the cid, not by identity with OCid.invalidCid.
            if( cidHolder.getValue().isInvalid() )
            {
                 param.value = null;
            }
            else
            {
                param.value = OContext.createProxyContext(
                    request.getBroker() , cidHolder.getValue() , XInterface.UIK ,
                    XInterface.m_XInterfaceFactory );
            }
        }
    }

    /**
     * One cid slot, marked both in and out, used by both directions.
     */
    protected static OMarshalType types[] =
    {
        new OMarshalType( OMarshalType.TypeCid , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null )
    };
}
