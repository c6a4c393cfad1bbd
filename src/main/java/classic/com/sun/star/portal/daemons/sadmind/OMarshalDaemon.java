/*
 * Converts a Daemon struct to and from a remote request. When bMarshal is true, it wraps the two
 * string fields in holders and writes them. Otherwise it reads into two fresh string holders and
 * copies their values into a Daemon. The holder order in both branches must match the entry order
 * in Daemon_types.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

class OMarshalDaemon implements IMarshalFunction {
    public void marshal(
        ORequest request,
        OObjectHolder objectHolder,
        boolean bMarshal)
    {
        if(bMarshal) {
            Daemon s =
                (Daemon) objectHolder.value;
            Object[] argsMar = {
                new OStringHolder(s.sUniqueID),
                new OStringHolder(s.sNameOfDaemon)
            };
            request.marshalArguments(Daemon_types, argsMar,OMarshalType.ArgIn | OMarshalType.ArgOut);
        }
        else {
            // When unmarshalling, a Daemon already in the holder is filled in place; a new one is
            // created only if the holder is empty.
            if(objectHolder.value == null) {
                objectHolder.value = new Daemon();
            }
            Daemon s = (Daemon) objectHolder.value;
            OStringHolder sUniqueIDHolder= new OStringHolder();
            OStringHolder sNameOfDaemonHolder= new OStringHolder();
            Object[] argsMar = {
                sUniqueIDHolder,
                sNameOfDaemonHolder
            };
            request.unmarshalArguments(Daemon_types, argsMar, OMarshalType.ArgIn | OMarshalType.ArgOut);
            s.sUniqueID = sUniqueIDHolder.value;
            s.sNameOfDaemon = sNameOfDaemonHolder.value;
        }
    }
    /**
     * Two string entries, unique ID first and then name, shared by both directions.
     */
    protected static OMarshalType[] Daemon_types = {
        new OMarshalType(OMarshalType.TypeString, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null),
        new OMarshalType(OMarshalType.TypeString, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null)
     };
}
