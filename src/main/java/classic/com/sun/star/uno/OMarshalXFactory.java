/*
 * Sends an XFactory reference through a request as a single cid. On write, a stub context is
 * created on the request's broker and its cid is sent. On read, the cid is turned into a proxy
 * context built with XFactory.UIK and XFactory's interface factory. A null reference travels as
 * OCid.invalidCid in both directions.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OCidHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OContext;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

class OMarshalXFactory implements IMarshalFunction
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
            if( param.value == null )
                cidHolder.value = OCid.invalidCid;
            else
            {
                cidHolder.value =
                    OContext.createStubContext(
                            request.getBroker() ,
                            (XInterface) param.value ,
                            XFactory.m_XFactoryFactory ).
                            getCid();
            }
            request.marshalArguments( types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
        }
        else
        {
            request.unmarshalArguments( types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
            // Only the identical OCid.invalidCid object, compared with ==, turns back into a null
            // factory.
            if( cidHolder.getValue() == OCid.invalidCid )
            {
                 param.value = null;
            }
            else
            {
                param.value = OContext.createProxyContext( request.getBroker(),
                    cidHolder.getValue() , XFactory.UIK , XFactory.m_XFactoryFactory );
            }
        }
    }

    /**
     * One cid slot, marked both in and out, shared by both directions.
     */
    protected static OMarshalType types[] =
    {
        new OMarshalType( OMarshalType.TypeCid , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null )
    };
}
