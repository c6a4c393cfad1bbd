package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.IInterfaceFactory;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.ORequestBroker;

/**
 * The generated factory class for handling the interface <code>classic.com.sun.star.portal.daemons.sofficed.XUserObserver</code>.
 */
class OXUserObserverFactory implements IInterfaceFactory
{
    /**
     * Returns the interface class of this factory.
     * @return the <code>Class</code> object of <code>classic.com.sun.star.portal.daemons.sofficed.XUserObserver</code>.
     * @exception classic.com.sun.star.uno.OUnoSystemException <code>classic.com.sun.star.uno.OUnoSystemException</code> is thrown, if no valid <code>Class</code> object can be created.
     */
    public static Class getInterfaceClass()
    {
        // The interface class is looked up by its name string, so this string must follow any
        // rename or move of XUserObserver.
        try
        {
            return Class.forName("classic.com.sun.star.portal.daemons.sofficed.XUserObserver");
        }
        catch (ClassNotFoundException ex)
        {
            // A missing class is rethrown as the unchecked OUnoSystemException, so callers never
            // see the checked exception.
            throw new OUnoSystemException("classic.com.sun.star.portal.daemons.sofficed.XUserObserver");
        }
    }
    /**
     * Creates a new stub object for the given interface.
     * @param xi the interface reference, to which the stub should be build
     */
    public IDispatchAble createStub(XInterface xi)
    {
        // The cast fails with a ClassCastException if the reference does not implement
        // XUserObserver.
        return new XUserObserverRemoteStub((XUserObserver) xi);
    }
    /**
     * Creates a new proxy object.
     * @param broker  the object, which handles a request.
     * @param cid     the cid for the proxy.
     */
    public XInterface createProxy(ORequestBroker broker, OCid cid)
    {
        return new XUserObserverRemoteProxy(broker, cid);
    }
}
