/*
 * Interface factory for XDaemonManager. createStub wraps a local implementation in an
 * XDaemonManagerRemoteStub returned as IDispatchAble, and createProxy creates an
 * XDaemonManagerRemoteProxy for a broker and cid. getInterfaceClass looks the interface up by name
 * and rethrows a lookup failure as the unchecked OUnoSystemException.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.IInterfaceFactory;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.ORequestBroker;

class OXDaemonManagerFactory implements IInterfaceFactory {
    public static Class getInterfaceClass() {
        try {
            return Class.forName(
            "classic.com.sun.star.portal.daemons.sadmind.XDaemonManager");
        } catch (ClassNotFoundException cnf) {
            throw new OUnoSystemException(
            "classic.com.sun.star.portal.daemons.sadmind.XDaemonManager");
        }
    }

    /**
     * A ClassCastException results if iface does not implement XDaemonManager.
     */
    public IDispatchAble createStub(XInterface iface) {
        return new XDaemonManagerRemoteStub(
            (XDaemonManager) iface);
    }

    public XInterface createProxy(ORequestBroker broker, OCid cid) {
        return new XDaemonManagerRemoteProxy(
            broker, cid);
    }
}
