package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.holder.OObjectHolder;

/**
 * A class for holding an object of type <code>classic.com.sun.star.portal.daemons.sofficed.XVersionCheck</code>.
 * For an &quot;in&quot; parameter only the default constructor is necessary.
 * To transport &quot;inout&quot; and &quot;out&quot; parameters, the field
 * <code>value</code> holds the value of the parameter.
 *
 * @see classic.com.sun.star.portal.daemons.sofficed.XVersionCheck
 */
public final class OXVersionCheckHolder extends OObjectHolder
{
    /**
     * Returns the value.
     * @return the value.
     */
    public XVersionCheck getValue()
    {
        // The cast fails with a ClassCastException if the inherited field holds an object that is
        // not an XVersionCheck.
        return (XVersionCheck) value;
    }
    /**
     * An empty constructor.
     * You have to set the field <code>value</code> before you use the instance of this holder.
     */
    public OXVersionCheckHolder()
    {
        super();
    }
    /**
     * A constructor with an initialized field <code>value</code>.
     * You can use the instance of this holder as an &quot;in&quot;, &quot;inout&quot; and &quot;out&quot; parameter.
     * @param value   the initial value for the field <code>value</code>.
     */
    public OXVersionCheckHolder(XVersionCheck value)
    {
        // The value is stored as given, so null is accepted here.
        this.value = value;
    }
}
