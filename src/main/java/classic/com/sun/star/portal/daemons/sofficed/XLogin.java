package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;

/** 
 * This interface allows a user to log into the system.
 */
public interface XLogin extends XInterface
{
    /** 
      * The factory for the proxies and stubs of this interface.
      */
    public static OXLoginFactory m_XLoginFactory = new OXLoginFactory();
    /** 
     * The static variable <code>UIK</code> saves the unique identification key for the
     * interface <code>XLogin</code>.
     *
     * <p>
     * The unique <code>Uik</code> allows identifying a certain interface, when
     * it is queried from an object.<br>
     * Every interface has its own specific unique number.
     * </p>
     *
     */
    public static Uik UIK = new Uik( 0x74469580, (short)0xe328, (short)0x11d0, 0x00700060, 0x345671ff, m_XLoginFactory);
    /**
     * Returns true, if the installation has been completed.
     *
     * <p>
     * This method can be used to check for a user, whether he has completed his first installation
     * on the server. This method is called, after a user has logged in, otherwise the
     * result is not well defined.
     * </p>
     * @returns true, if the installation has been completed, false if the user hasn't completed the installation yet.
     * @param userID      the userid of a user for requesting the installation state.
     *
     */
    public abstract boolean installationHasBeenCompleted(String userID);
    /**
     * Completes the installation using the given user information.
     *
     * <p>
     * This function is called, if a user wants to run through the configuration procedure.
     * The user might have changed some of his information, so the file should be updated
     * to these new values.
     * </p>
     * @param userID      the userid of a user for requesting the installation state.
     * @param sProfile    the profile that the user wants to use.
     */
    public abstract void completeInstallation(String userID, String sProfile);
    /**
     * Logs the user in, if the provided information is sufficient. 
     * 
     * <p>
     * The login function checks, whether the given information is sufficient for a login.
     * If the login is performed, a certain profile/environment is loaded for the user,
     * depending on the given information.
     * </p>
     * @param sFileserver a user might provide the fileserver on which his installation takes place. 
     * @param login       the login name of the user.
     * @param password    the password for the user.
     * @param sUserID     this value can be set, if the unique userid is already known, otherwise
     *                    ignore it.
     * @returns enum      the result of the login can be quested from an ResultOfLogin enumeration, see there.
     */
    public abstract ResultOfLogin login(String login, String password, String sFileserver, String sUserID);
    /**
     * Provides the full name of the user who is logged in.
     * 
     * @returns sName     full name of the user.
     * @param sUserID     this value can be set, if the unique userid is already known, otherwise
     *                    ignore it.
     */
    public abstract String getQualifiedNameOfUser(String sUserID);
    /** 
     * The marshal function for this interface.
     */
    public static OMarshalXLogin m_marshalFunction = new OMarshalXLogin();
    
    /** 
     * The static variable <code>CLASS</code> saves the class object of the interface.
     */
    public static Class CLASS = OXLoginFactory.getInterfaceClass();
}
