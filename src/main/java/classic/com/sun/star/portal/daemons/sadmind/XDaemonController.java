/*
 * Remote interface for driving one daemon: lifecycle commands, a status query, and reading,
 * checking and writing its property list, on top of the observer methods inherited from
 * XObservable.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.Uik;

public interface XDaemonController extends XObservable {

	public void startDaemon();

	public void pauseDaemon();

	public void restartDaemon();

	public void stopDaemon();

	public StatusOfDaemon getStatusOfDaemon();

	public Property[] getProperties();

	/**
	 * Answers through two channels: the boolean return and the ResultOfVerification that the
	 * implementation writes into the caller's result holder.
	 */
	public boolean propertyIsValid(short nIndex, Property property, OResultOfVerificationHolder result);

	public void setProperties(Property[] properties);


    public static OXDaemonControllerFactory m_XDaemonControllerFactory = new OXDaemonControllerFactory();

    public static Uik UIK = new Uik( -750031360, (short)-31235, (short)4562, -1421279136, 144144726, m_XDaemonControllerFactory );

    public static OMarshalXDaemonController m_marshalFunction =
        new OMarshalXDaemonController();

    public static java.lang.Class CLASS = OXDaemonControllerFactory.getInterfaceClass();


}
