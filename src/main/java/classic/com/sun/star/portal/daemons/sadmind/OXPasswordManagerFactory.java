/*
 * Interface factory for XPasswordManager. createStub wraps a local implementation in an
 * XPasswordManagerRemoteStub typed as IDispatchAble, and createProxy returns an
 * XPasswordManagerRemoteProxy bound to the given broker and cid. getInterfaceClass loads the
 * interface by name and maps ClassNotFoundException to the unchecked OUnoSystemException.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.IInterfaceFactory;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.ORequestBroker;

class OXPasswordManagerFactory implements IInterfaceFactory {
    public static Class getInterfaceClass() {
        try {
            return Class.forName(
            "classic.com.sun.star.portal.daemons.sadmind.XPasswordManager");
        } catch (ClassNotFoundException cnf) {
            throw new OUnoSystemException(
            "classic.com.sun.star.portal.daemons.sadmind.XPasswordManager");
        }
    }

    /**
     * A ClassCastException is thrown if iface does not implement XPasswordManager.
     */
    public IDispatchAble createStub(XInterface iface) {
        return new XPasswordManagerRemoteStub(
            (XPasswordManager) iface);
    }

    public XInterface createProxy(ORequestBroker broker, OCid cid) {
        return new XPasswordManagerRemoteProxy(
            broker, cid);
    }
}
