/*
 * Converts a StatusOfDaemon enum in place inside the object holder. Marshalling replaces the
 * instance with an Integer of its getValue(), and unmarshalling replaces that Integer with the
 * result of StatusOfDaemon.fromInt. The request argument is not used.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.ORequest;

class OMarshalStatusOfDaemon implements IMarshalFunction {
    public void marshal(
    ORequest request, OObjectHolder objectHolder, boolean bMarshal) {
        if( bMarshal ) {
            StatusOfDaemon enumInstance = (StatusOfDaemon) objectHolder.value;
            objectHolder.value = new Integer(enumInstance.getValue());
        }
        else {
            objectHolder.value = StatusOfDaemon.fromInt(
            (Integer) objectHolder.value);
        }
    }
}
