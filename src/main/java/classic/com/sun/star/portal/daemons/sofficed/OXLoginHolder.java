package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.holder.OObjectHolder;

/** This class is used to work with inout, out parameters
    inside of XLogin methods
*/
public final class OXLoginHolder extends OObjectHolder
{
    /**
     * The cast fails if value holds anything but an XLogin.
     */
    public XLogin getValue() {
        return (XLogin) value;
    }
    
    public OXLoginHolder() {
    }
    
    public OXLoginHolder( XLogin r ) {
        value = r;
    }
}
