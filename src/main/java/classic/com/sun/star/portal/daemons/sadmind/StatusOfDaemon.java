/*
 * Lists the daemon lifecycle states as shared instances carrying codes 0 to 6, with UNKNOWN as the
 * default; fromInt turns a received code back into the matching shared instance, and the static
 * marshaller is what the remoting type tables use for status replies.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.OUnoSystemException;

public final class StatusOfDaemon extends classic.com.sun.star.uno.Enum {
	public static StatusOfDaemon UNKNOWN = new StatusOfDaemon(0);

	public static StatusOfDaemon STARTING = new StatusOfDaemon(1);

	public static StatusOfDaemon RUNNING = new StatusOfDaemon(2);

	public static StatusOfDaemon ATTEMPTING_TO_PAUSE = new StatusOfDaemon(3);

	public static StatusOfDaemon PAUSED = new StatusOfDaemon(4);

	public static StatusOfDaemon STOPPING = new StatusOfDaemon(5);

	public static StatusOfDaemon STOPPED = new StatusOfDaemon(6);

	protected StatusOfDaemon(int value) {
		super(value);
	}

	public static StatusOfDaemon getDefault() {
		return UNKNOWN;
	}

  /**
   * Maps a code to its instance, so code 4 gives PAUSED; any code outside 0 to 6, such as 7 or -1,
   * falls through to null, which callers must handle.
   */
  static StatusOfDaemon fromInt(int value) {
    switch(value) {
     case 0: return UNKNOWN;
       case 1: return STARTING;
       case 2: return RUNNING;
       case 3: return ATTEMPTING_TO_PAUSE;
       case 4: return PAUSED;
       case 5: return STOPPING;
       case 6: return STOPPED;
    }
    return null;
  }

	public static OMarshalStatusOfDaemon m_marshalFunction = new OMarshalStatusOfDaemon();

    public static java.lang.Class getEnumClass() {
        try {
            return java.lang.Class.forName( "classic.com.sun.star.portal.daemons.sadmind.StatusOfDaemon" );
        }
        catch( ClassNotFoundException c ) {
            throw new OUnoSystemException( "classic.com.sun.star.portal.daemons.sadmind.StatusOfDaemon" );
        }
    }

	public static Class CLASS = getEnumClass();
}
