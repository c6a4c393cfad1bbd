/*
 * Typed holder for XInterface arrays, reporting TypeInterface as its type code. The constructor
 * stores the array as it is, createArray allocates a new empty one, and getValue casts the stored
 * value back to XInterface[].
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OObjectArrayHolder;
import classic.com.sun.star.uno.sys.OMarshalType;

/**
 * Holds an XInterface array, reported with TypeInterface.
 */
public final class OXInterfaceArrayHolder extends OObjectArrayHolder
{
    public XInterface[] getValue()
    {
        return (XInterface[]) value;
    }

    public int getType()
    {
        return OMarshalType.TypeInterface;
    }

    public OXInterfaceArrayHolder()
    {
    }

    public OXInterfaceArrayHolder( XInterface xi[] )
    {
        value = xi;
    }

    /**
     * Replaces any current value. Length 0 gives an empty array, and a negative length throws
     * NegativeArraySizeException.
     */
    public void createArray( int length )
    {
        value = new XInterface[length];
    }
}
