/*
 * Marshals a single interface reference as a cid argument: the holder's value is wrapped in a
 * one-element array and passed to the request as an in argument when calling, or as an out
 * argument otherwise.
 */
package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.holder.OObjectHolder;

public class ODynMarshalXInterface  implements IMarshalFunction 
{
	public ODynMarshalXInterface()
	{
	}
    
	public void marshal (ORequest request, OObjectHolder object, boolean bCall)
	{
		Object[] objects = new Object[1];
		objects[0] = object.value;
		
		if (bCall) {
			request.marshalArguments (types, objects, OMarshalType.ArgIn);
		} else {
			request.unmarshalArguments (types, objects, OMarshalType.ArgOut);
		}
    }

	/**
	 * One TypeCid slot with no marshal function of its own.
	 */
	protected static OMarshalType[] types = {
		new OMarshalType (OMarshalType.TypeCid, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null)
	};

}
