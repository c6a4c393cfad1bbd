package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OArrayHolder;

/**
 * Holds a Uik array, reported with type code 17.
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
        return 17;
    }
}
