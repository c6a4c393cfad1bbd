/*
 * Replaces the holder's value in place: a StatusOfUser becomes an Integer code when marshalling,
 * and an Integer becomes a constant again when unmarshalling.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.ORequest;

class OMarshalStatusOfUser implements IMarshalFunction
{
    public void marshal( ORequest request , OObjectHolder objectHolder , boolean bMarshal )
    {
        if( bMarshal ) {
            objectHolder.value = new Integer( ((StatusOfUser) objectHolder.value).getValue() );
        }
        else {
            // The holder must contain an Integer here, or the cast throws ClassCastException.
            objectHolder.value = StatusOfUser.fromInt( ((Integer) objectHolder.value).intValue() );
        }
    }
}
