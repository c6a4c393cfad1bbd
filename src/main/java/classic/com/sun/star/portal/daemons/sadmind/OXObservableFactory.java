/*
 * Interface factory for XObservable. createStub wraps a local object in an XObservableRemoteStub
 * returned as IDispatchAble, and createProxy builds an XObservableRemoteProxy for a broker and
 * cid. getInterfaceClass resolves the interface by name, raising the unchecked OUnoSystemException
 * if the class cannot be found.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.IInterfaceFactory;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.ORequestBroker;

class OXObservableFactory implements IInterfaceFactory {
    public static Class getInterfaceClass() {
        try {
            return Class.forName(
            "classic.com.sun.star.portal.daemons.sadmind.XObservable");
        } catch (ClassNotFoundException cnf) {
            throw new OUnoSystemException(
            "classic.com.sun.star.portal.daemons.sadmind.XObservable");
        }
    }

    /**
     * The cast throws ClassCastException when iface does not implement XObservable.
     */
    public IDispatchAble createStub(XInterface iface) {
        return new XObservableRemoteStub(
            (XObservable) iface);
    }

    public XInterface createProxy(ORequestBroker broker, OCid cid) {
        return new XObservableRemoteProxy(
            broker, cid);
    }
}
