/*
 * Typed access to an OArrayHolder value: the array given to the constructor is stored as it is,
 * and getValue casts it back, so a stored value of another type fails there.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OArrayHolder;
import classic.com.sun.star.uno.sys.OMarshalType;

/**
 * Holds a Uik array, reported with TypeStruct.
 */
public final class OUikArrayHolder extends OArrayHolder
{
    public OUikArrayHolder()
    {
    }

    public OUikArrayHolder( Uik uik[] )
    {
        value = uik;
    }

    public Uik[] getValue()
    {
        return (Uik[]) value;
    }

    public int getType()
    {
        return OMarshalType.TypeStruct;
    }
}
