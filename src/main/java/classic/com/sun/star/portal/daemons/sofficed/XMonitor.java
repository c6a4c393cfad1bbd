package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;

/** 
 * This interface enables clients to see, which user is working on the workstation.
 * The functionality of this interface further allows a client, namely the administrator, 
 * to remove a user session, if the session is broken
 * or other service is unavailable.
 */
public interface XMonitor extends XInterface
{
    /** 
      * The factory for the proxies and stubs of this interface.
      */
    public static OXMonitorFactory m_XMonitorFactory = new OXMonitorFactory();
    /** 
     * The static variable <code>UIK</code> saves the unique identification key for the
     * interface <code>XMonitor</code>.
     *
     * <p>
     * The unique <code>Uik</code> allows identifying a certain interface, when
     * it is queried from an object.<br>
     * Every interface has its own specific unique number.
     * </p>
     *
     */
    public static Uik UIK = new Uik( 0x74469580, (short)0xe328, (short)0x11d0, 0x20000060, 0x973671ff, m_XMonitorFactory);
    /**
     * This function is internal and should never be called explicit.
     *
     * <p>
     * The login checks, whether the given user has administration rights.
     * </p>
     * @param userName    user name of the administrator.
     * @param password    user password of the administrator.
     */
    public abstract AdminType login(String userName, String password);
    /**
     * After you added an observer to the monitor, you will get information about
     * every login or logout, every update of the user information, and every update of
     * the download progress.
     *
     * <p>
     * Beside getting information about all the actions, you may use this interface for
     * killing specific user sessions from the system.
     * </p>
     * @param xObserver   new observer, which you add to this monitor.
     * @returns ID        unique identification value, which you need for removing the observer.
     */
    public abstract int addObserver(XUserObserver xObserver);
    /**
     * You will get every information on a user until you remove the observer from the observer
     * list.
     *
     * @param ID        unique id of the observer, which you add to the listener list.
     */
    public abstract void removeObserver(int ID);
    /**
     * At the start of the monitor you want to get information about all
     * already logged in users.
     *
     * <p>
     * This function allows a client to get information about all already
     * loggend in users.
     * </p>
     * @returns sequence         sequence of user structures.
     */
    public abstract User[] getSeqOfUsers();
    /**
     * The forceUpdate function allows a client to request the user status
     * of a certain user.
     * 
     * @param user      the holder of the user, for which the information is requested.
     * @returns the status of the user.
     */
    public abstract StatusOfUser forceUpdate(OUserHolder user);
    /**
     * If the server is overloaded or the session of a user is locked, 
     * then you as administrator might want to kill
     * the session of the user.
     *
     * <p>
     * If you get several synchronisation errors from users, but they are not able 
     * to solve the problem by themselves, then you might want to kill 
     * the corresponding session of the user, to allow the user a fresh start.
     * Even if you kill a user session, an update procedure for the user might
     * continue, which may prevent the user from reconnecting to the system.
     * </p>
     * @param userID      unique id of the user, which you want to kill.
     */
    public abstract void killUser(int userID);
    /** 
     * The marshal function for this interface.
     */
    public static OMarshalXMonitor m_marshalFunction = new OMarshalXMonitor();
    
    /** 
     * The static variable <code>CLASS</code> saves the class object of the interface.
     */
    public static Class CLASS = OXMonitorFactory.getInterfaceClass();
}
