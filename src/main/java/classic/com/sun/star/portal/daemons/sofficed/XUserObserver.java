/*
 * Declares a remotely callable observer with two notifications, one taking a User struct and one
 * an int. Its constants tie it to a factory, a Uik identifier, a marshal function and a class
 * object.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;

public interface XUserObserver extends XInterface
{
    OXUserObserverFactory m_XUserObserverFactory = new OXUserObserverFactory();

    /**
     * Interface fields initialize in textual order, so the factory above already exists when it is
     * passed here.
     */
    Uik UIK = new Uik(
    -0x1FC161AF,
    (short)0xA183,
    (short)0x11D3,
     0x9ED40050,
     0x04D8BC07,
        m_XUserObserverFactory
    );

    OMarshalXUserObserver m_marshalFunction = new OMarshalXUserObserver();
    
    Class CLASS = OXUserObserverFactory.getInterfaceClass();

    void userLoggedIn( User user );
    void userLoggedOut( int userLo );
}
