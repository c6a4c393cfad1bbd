/*
 * Builds both sides of a remote XMonitor. createStub wraps a local implementation in an
 * XMonitorRemoteStub, returned as IDispatchAble, and createProxy builds an XMonitorRemoteProxy
 * bound to a broker and a Cid. The OMarshalXMonitor code reaches these through
 * XMonitor.m_XMonitorFactory.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.IInterfaceFactory;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.ORequestBroker;

class OXMonitorFactory implements IInterfaceFactory
{
    /**
     * Loads the interface class by name and rethrows a missing class as an unchecked
     * OUnoSystemException.
     */
    public static Class getInterfaceClass() {
        try {
            return Class.forName("classic.com.sun.star.portal.daemons.sofficed.XMonitor");
        } catch ( ClassNotFoundException e ) {
            throw new OUnoSystemException("classic.com.sun.star.portal.daemons.sofficed.XMonitor");
        }
    }

    /**
     * The cast throws ClassCastException if the object does not implement XMonitor.
     */
    public IDispatchAble createStub( XInterface xi ) {
        return new XMonitorRemoteStub( ((XMonitor )xi ));
    }
    public XInterface createProxy( ORequestBroker broker , OCid ocid ) {
        return new XMonitorRemoteProxy( broker , ocid );
    }
}
