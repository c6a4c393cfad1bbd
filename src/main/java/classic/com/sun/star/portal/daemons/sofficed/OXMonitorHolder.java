package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.holder.OObjectHolder;

/** This class is used to work with inout, out parameters
    inside of XMonitor methods
*/
public final class OXMonitorHolder extends OObjectHolder
{
    /**
     * The cast fails if value holds anything but an XMonitor.
     */
    public XMonitor getValue() {
        return (XMonitor) value;
    }
    
    public OXMonitorHolder() {
    }
    
    public OXMonitorHolder( XMonitor r ) {
        value = r;
    }
}
