/*
 * Converts a ResultOfVerification struct to and from a remote request as an error code and a
 * generic description. Marshalling wraps both fields in holders and writes them. Unmarshalling
 * reads into fresh holders, then copies their values into the ResultOfVerification already in the
 * object holder, creating one first if the holder is empty.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OShortHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

class OMarshalResultOfVerification implements IMarshalFunction {
    public void marshal(
        ORequest request,
        OObjectHolder objectHolder,
        boolean bMarshal)
    {
        if(bMarshal) {
            ResultOfVerification s =
                (ResultOfVerification) objectHolder.value;
            // The error code travels as TypeUShort and the description as TypeString, matching
            // ResultOfVerification_types entry by entry.
            Object[] argsMar = {
                new OShortHolder(s.nErrorCode),
                new OStringHolder(s.sGenericDescription)
            };
            request.marshalArguments(ResultOfVerification_types, argsMar,OMarshalType.ArgIn | OMarshalType.ArgOut);
        }
        else {
            // Filling an existing instance lets anyone holding that reference see the new values;
            // only a null value causes allocation.
            if(objectHolder.value == null) {
                objectHolder.value = new ResultOfVerification();
            }
            ResultOfVerification s = (ResultOfVerification) objectHolder.value;
            OShortHolder nErrorCodeHolder= new OShortHolder();
            OStringHolder sGenericDescriptionHolder= new OStringHolder();
            Object[] argsMar = {
                nErrorCodeHolder,
                sGenericDescriptionHolder
            };
            request.unmarshalArguments(ResultOfVerification_types, argsMar, OMarshalType.ArgIn | OMarshalType.ArgOut);
            // Fields are copied only after unmarshalArguments returns, so if reading throws, the
            // struct's fields are left as they were.
            s.nErrorCode = nErrorCodeHolder.value;
            s.sGenericDescription = sGenericDescriptionHolder.value;
        }
    }
    /**
     * Two entries, unsigned short then string, in the same order as both argument arrays.
     */
    protected static OMarshalType[] ResultOfVerification_types = {
        new OMarshalType(OMarshalType.TypeUShort, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null),
        new OMarshalType(OMarshalType.TypeString, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null)
     };
}
