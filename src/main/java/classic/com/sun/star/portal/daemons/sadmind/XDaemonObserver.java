/*
 * Declares the callback an observer receives, update with an int id, plus static metadata: a
 * factory, the interface id built from it, a marshal function and the reflected interface class.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;

public interface XDaemonObserver extends XInterface {

    void update(int observable_id);

    // meta info
    public final static OXDaemonObserverFactory m_XDaemonObserverFactory = 
        new OXDaemonObserverFactory();
    /** UNO interface id (UIK) <p>
     */
    public final static Uik UIK = new Uik(
        -532767148, 
        (short)-24189, 
        (short)4563, 
        -1630273456, 
        81312775, 
        m_XDaemonObserverFactory);
    /** external marshal function */
    public final static OMarshalXDaemonObserver m_marshalFunction = 
        new OMarshalXDaemonObserver();
    /** UNO interface java reflection class */
    public final static Class CLASS = OXDaemonObserverFactory.getInterfaceClass();
}
