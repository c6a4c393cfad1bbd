/*
 * Builds both sides of a remote XLogin. createStub wraps a local implementation in an
 * XLoginRemoteStub, returned as IDispatchAble, and createProxy builds an XLoginRemoteProxy bound
 * to a broker and a Cid. The OMarshalXLogin code reaches these through XLogin.m_XLoginFactory.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.IInterfaceFactory;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.ORequestBroker;

class OXLoginFactory implements IInterfaceFactory
{
    /**
     * Loads the interface class by name and rethrows a missing class as an unchecked
     * OUnoSystemException.
     */
    public static Class getInterfaceClass() {
        try {
            return Class.forName("classic.com.sun.star.portal.daemons.sofficed.XLogin");
        } catch ( ClassNotFoundException e ) {
            throw new OUnoSystemException("classic.com.sun.star.portal.daemons.sofficed.XLogin");
        }
    }

    /**
     * The cast throws ClassCastException if the object does not implement XLogin.
     */
    public IDispatchAble createStub( XInterface xi ) {
        return new XLoginRemoteStub( ((XLogin )xi ));
    }
    public XInterface createProxy( ORequestBroker broker , OCid ocid ) {
        return new XLoginRemoteProxy( broker , ocid );
    }
}
