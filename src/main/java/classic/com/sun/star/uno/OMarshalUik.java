/*
 * Carries a Uik through a request as five in-out arguments in a fixed order. That order is m_Data1
 * as an unsigned long, m_Data2 and m_Data3 as unsigned shorts, then m_Data4 and m_Data5 as
 * unsigned longs. The static types table describes those five slots, and both the write and the
 * read branch must build their holder arrays in the same order.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OShortHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

public class OMarshalUik implements IMarshalFunction
{
    /**
     * Entry i describes field m_Data(i+1); reordering this table without the argument arrays would
     * write the fields into the wrong slots.
     */
    protected static OMarshalType types[] =
    {
        new OMarshalType( OMarshalType.TypeULong , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeUShort , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeUShort , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeULong , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeULong , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null )
    };
    /**
     * When bWrite is true, the Uik is read from param.value and its fields are marshalled. When it
     * is false, param.value is replaced by a new Uik filled from the unmarshalled holders.
     */
    public void marshal( ORequest request , OObjectHolder param , boolean bWrite )
    {
        if( bWrite )
        {
            Uik uik = (Uik)param.value;
            Object args[] =
            {
                    new OIntHolder( uik.m_Data1 ),
                    new OShortHolder( uik.m_Data2 ),
                    new OShortHolder( uik.m_Data3 ),
                    new OIntHolder( uik.m_Data4 ),
                    new OIntHolder( uik.m_Data5 )
            };
            request.marshalArguments( types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
        }
        else
        {
            // The new Uik is stored in the holder before unmarshalling, so if unmarshalling
            // throws, param.value is left holding an empty Uik.
            param.value = new Uik();
            Uik uik = (Uik)param.value;
            OIntHolder d1 = new OIntHolder();
            OShortHolder d2 = new OShortHolder();
            OShortHolder d3 = new OShortHolder();
            OIntHolder d4 = new OIntHolder();
            OIntHolder d5 = new OIntHolder();
            Object args[] =
            {
                d1 , d2 , d3 , d4 , d5
            };
            request.unmarshalArguments( types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
            uik.m_Data1 = d1.value;
            uik.m_Data2 = d2.value;
            uik.m_Data3 = d3.value;
            uik.m_Data4 = d4.value;
            uik.m_Data5 = d5.value;
        }
    }

    /**
     * The constructor is package-private, so only code in this package can create the function.
     */
    OMarshalUik() {}
}
