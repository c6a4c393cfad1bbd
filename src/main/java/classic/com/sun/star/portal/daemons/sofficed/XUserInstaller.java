package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;

/**
 * This interface allows an administrator to list, install, modify and remove the users of the
 * office server.
 */
public interface XUserInstaller extends XInterface
{
    /**
      * The factory for the proxies and stubs of this interface.
      */
    public static OXUserInstallerFactory m_XUserInstallerFactory = new OXUserInstallerFactory();
    /**
     * The unique identification key for the interface <code>XUserInstaller</code>.
     */
    public static Uik UIK = new Uik( 0x74469580, (short)0xe328, (short)0x11d0, 0x30000060, 0x973671ff, m_XUserInstallerFactory);
    /**
     * Checks whether the given user has administration rights.
     * @param user        user name of the administrator.
     * @param password    encrypted password of the administrator.
     */
    public abstract boolean login(String user, String password);
    /**
     * @returns the languages a user may be installed with.
     */
    public abstract Language[] getLanguages();
    /**
     * @returns the names of the profiles a user may be installed with.
     */
    public abstract String[] getProfiles();
    /**
     * @returns the configurations of the installed users.
     */
    public abstract UserConfiguration[] getUsers();
    /**
     * Installs a user.
     * @param reinstall   installs the user again, if the user id is already installed.
     */
    public abstract ResultOfInstallation addUser(UserConfiguration userCfg, boolean reinstall);
    /**
     * Removes the installed user with the given user id.
     */
    public abstract ResultOfInstallation removeUser(String userID);
    /**
     * Replaces the stored configuration of the installed user with the same user id.
     */
    public abstract ResultOfInstallation modifyUser(UserConfiguration userCfg, boolean reinstall);
    /**
     * The marshal function for this interface.
     */
    public static OMarshalXUserInstaller m_marshalFunction = new OMarshalXUserInstaller();

    /**
     * The static variable <code>CLASS</code> saves the class object of the interface.
     */
    public static Class CLASS = OXUserInstallerFactory.getInterfaceClass();
}
