/*
 * Declares an object that observers register with: addObserver returns an int, removeObserver
 * takes an int, and getIDOfObservable returns one. Static metadata sits alongside: factory,
 * interface id, marshal function and reflected class.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;

public interface XObservable extends XInterface {
    
    public int addObserver(XDaemonObserver observer);
    
    public void removeObserver(int observable_id);
    
    public int getIDOfObservable();

    // meta info
    public final static OXObservableFactory m_XObservableFactory = 
        new OXObservableFactory();
    /** UNO interface id (UIK) <p>
     */
    public final static Uik UIK = new Uik(
        -888855552, 
        (short)-29863, 
        (short)4562, 
        -1420951456, 
        144144726, 
        m_XObservableFactory);
    /** external marshal function */
    public final static OMarshalXObservable m_marshalFunction = 
        new OMarshalXObservable();
    /** UNO interface java reflection class */
    public final static Class CLASS = OXObservableFactory.getInterfaceClass();
}
