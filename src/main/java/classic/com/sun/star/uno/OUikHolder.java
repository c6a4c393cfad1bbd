/*
 * Typed holder for a Uik; getValue casts the stored value back to Uik and fails if something else
 * was stored.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OObjectHolder;

public final class OUikHolder extends OObjectHolder
{
    public Uik getValue()
    {
        return (Uik) value;
    }

    public OUikHolder() {}

    public OUikHolder( Uik uik )
    {
        value = uik;
    }
}
