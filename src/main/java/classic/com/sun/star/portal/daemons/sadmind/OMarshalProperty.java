/*
 * Converts a Property struct to and from a remote request as three fields in a fixed order: name
 * string, type enum and value string. Marshalling wraps the fields in holders and writes them.
 * Unmarshalling reads into fresh holders, then copies the values into the Property already in the
 * object holder, creating one first if it is empty.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

class OMarshalProperty implements IMarshalFunction {
    public void marshal(
        ORequest request,
        OObjectHolder objectHolder,
        boolean bMarshal)
    {
        if(bMarshal) {
            Property s =
                (Property) objectHolder.value;
            Object[] argsMar = {
                new OStringHolder(s.sName),
                new OObjectHolder(s.eType),
                new OStringHolder(s.sValue)
            };
            request.marshalArguments(Property_types, argsMar,OMarshalType.ArgIn | OMarshalType.ArgOut);
        }
        else {
            if(objectHolder.value == null) {
                objectHolder.value = new Property();
            }
            Property s = (Property) objectHolder.value;
            OStringHolder sNameHolder= new OStringHolder();
            // The enum travels in a plain OObjectHolder rather than a typed holder, because its
            // Property_types entry carries TypeOfProperty.m_marshalFunction for the conversion.
            OObjectHolder eTypeHolder= new OObjectHolder();
            OStringHolder sValueHolder= new OStringHolder();
            Object[] argsMar = {
                sNameHolder,
                eTypeHolder,
                sValueHolder
            };
            request.unmarshalArguments(Property_types, argsMar, OMarshalType.ArgIn | OMarshalType.ArgOut);
            s.sName = sNameHolder.value;
            // The object holder's value is untyped, so it is cast back to TypeOfProperty once the
            // enum entry has been read.
            s.eType = (TypeOfProperty) eTypeHolder.value;
            s.sValue = sValueHolder.value;
        }
    }
    /**
     * The middle entry is the only one with a marshal function, matching the OObjectHolder in the
     * middle of both argument arrays.
     */
    protected static OMarshalType[] Property_types = {
        new OMarshalType(OMarshalType.TypeString, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null),
        new OMarshalType(OMarshalType.TypeEnum, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut),
            TypeOfProperty.m_marshalFunction),
        new OMarshalType(OMarshalType.TypeString, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null)
     };
}
