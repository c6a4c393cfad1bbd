/*
 * Interface factory for XDaemonController. createStub wraps a local implementation in an
 * XDaemonControllerRemoteStub returned as IDispatchAble, and createProxy builds an
 * XDaemonControllerRemoteProxy bound to the given broker and cid. getInterfaceClass resolves the
 * interface by name and turns a ClassNotFoundException into the unchecked OUnoSystemException.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.IInterfaceFactory;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.ORequestBroker;

class OXDaemonControllerFactory implements IInterfaceFactory {
    public static Class getInterfaceClass() {
        try {
            return Class.forName(
            "classic.com.sun.star.portal.daemons.sadmind.XDaemonController");
        } catch (ClassNotFoundException cnf) {
            throw new OUnoSystemException(
            "classic.com.sun.star.portal.daemons.sadmind.XDaemonController");
        }
    }

    /**
     * The cast throws ClassCastException if iface does not implement XDaemonController.
     */
    public IDispatchAble createStub(XInterface iface) {
        return new XDaemonControllerRemoteStub(
            (XDaemonController) iface);
    }

    public XInterface createProxy(ORequestBroker broker, OCid cid) {
        return new XDaemonControllerRemoteProxy(
            broker, cid);
    }
}
