/*
 * Remote interface for the daemon service entry point: log in, list the daemons, and get a
 * controller for one daemon by name, plus the inherited observer methods.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.Uik;

public interface XDaemonManager extends XObservable {
	public boolean login(String sUser, String sPassword);
	public Daemon[] getSequenceOfDaemons();
	public XDaemonController createDaemonController(String sName);

    public static OXDaemonManagerFactory m_XDaemonManagerFactory = new OXDaemonManagerFactory();

    /**
     * Identifies this interface by fixed constants and links it to its factory, in the same way as
     * the UIK in XDaemonController.
     */
    public static Uik UIK = new Uik( -501577038, (short)-31027, (short)4562, -1421213600, 144144726, m_XDaemonManagerFactory );

    public static OMarshalXDaemonManager m_marshalFunction =
        new OMarshalXDaemonManager();

    public static java.lang.Class CLASS = OXDaemonManagerFactory.getInterfaceClass();


}
