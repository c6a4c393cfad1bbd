package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OObjectArrayHolder;
import classic.com.sun.star.uno.sys.OMarshalType;

/**
 * Holds an XFactory array, reported with TypeInterface, the same code as the XInterface array
 * holder.
 */
public final class OXFactoryArrayHolder extends OObjectArrayHolder
{
    public XFactory[] getValue()
    {
        return (XFactory[]) value;
    }

    public int getType()
    {
        return OMarshalType.TypeInterface;
    }

    public OXFactoryArrayHolder()
    {
    }

    public OXFactoryArrayHolder( XFactory xFactory[] )
    {
        value = xFactory;
    }

    /**
     * Replaces the value with a new all-null array of the given length.
     */
    public void createArray( int length )
    {
        value = new XFactory[length];
    }
}
