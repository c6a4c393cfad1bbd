/*
 * Interface factory for XDaemonObserver. createStub turns a local implementation into an
 * XDaemonObserverRemoteStub typed as IDispatchAble, and createProxy returns an
 * XDaemonObserverRemoteProxy tied to the given broker and cid. getInterfaceClass loads the
 * interface class by name and converts ClassNotFoundException into the unchecked
 * OUnoSystemException.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.IInterfaceFactory;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.ORequestBroker;

class OXDaemonObserverFactory implements IInterfaceFactory {
    public static Class getInterfaceClass() {
        try {
            return Class.forName(
            "classic.com.sun.star.portal.daemons.sadmind.XDaemonObserver");
        } catch (ClassNotFoundException cnf) {
            throw new OUnoSystemException(
            "classic.com.sun.star.portal.daemons.sadmind.XDaemonObserver");
        }
    }

    /**
     * The cast throws ClassCastException when iface is not an XDaemonObserver.
     */
    public IDispatchAble createStub(XInterface iface) {
        return new XDaemonObserverRemoteStub(
            (XDaemonObserver) iface);
    }

    public XInterface createProxy(ORequestBroker broker, OCid cid) {
        return new XDaemonObserverRemoteProxy(
            broker, cid);
    }
}
