/*
 * Declares a login check that takes a name and password and returns a boolean, and a password
 * change that takes the new value. Static metadata sits alongside: factory, interface id, marshal
 * function and reflected class.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;

public interface XPasswordManager extends XInterface {

    public boolean login(String name, String pass);
    
    void changePassword(String new_pass);

    // meta info
    public final static OXPasswordManagerFactory m_XPasswordManagerFactory = 
        new OXPasswordManagerFactory();
    /** UNO interface id (UIK) <p>
     */
    public final static Uik UIK = new Uik(
        1942864400, 
        (short)-5131, 
        (short)4562, 
        -1415118752, 
        144144726, 
        m_XPasswordManagerFactory);
    /** external marshal function */
    public final static OMarshalXPasswordManager m_marshalFunction = 
        new OMarshalXPasswordManager();
    /** UNO interface java reflection class */
    public final static Class CLASS = OXPasswordManagerFactory.getInterfaceClass();
}
