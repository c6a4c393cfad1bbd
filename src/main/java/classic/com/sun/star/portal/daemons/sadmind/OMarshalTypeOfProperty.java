/*
 * Converts a TypeOfProperty enum in place inside the object holder. Marshalling swaps the instance
 * for an Integer of its getValue(), and unmarshalling swaps that Integer for the result of
 * TypeOfProperty.fromInt. The request argument is ignored.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.ORequest;

class OMarshalTypeOfProperty implements IMarshalFunction {
    public void marshal(
    ORequest request, OObjectHolder objectHolder, boolean bMarshal) {
        if( bMarshal ) {
            TypeOfProperty enumInstance = (TypeOfProperty) objectHolder.value;
            objectHolder.value = new Integer(enumInstance.getValue());
        }
        else {
            objectHolder.value = TypeOfProperty.fromInt(
            (Integer) objectHolder.value);
        }
    }
}
