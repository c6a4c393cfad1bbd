/*
 * Typed holder for an XFactory parameter; getValue casts the stored value back and fails if
 * something else was stored.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OObjectHolder;

public final class OXFactoryHolder extends OObjectHolder
{
    public OXFactoryHolder()
    {
    }

    public OXFactoryHolder( XFactory value )
    {
        this.value = value;
    }

    public XFactory getValue()
    {
        return (XFactory) value;
    }
}
