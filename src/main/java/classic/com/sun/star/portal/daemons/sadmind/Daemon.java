/*
 * Plain data structure holding a daemon's unique ID and name as public strings. It also carries a
 * shared OMarshalDaemon instance for converting it to and from remote requests, and a Class
 * reference resolved by name.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.OUnoSystemException;

public class Daemon {
    /**
     * Both fields start as empty, non-null strings.
     */
    public Daemon() {
        sUniqueID = new String();
        sNameOfDaemon = new String();
    }

    public Daemon(String sUniqueID, String sNameOfDaemon) {
        this.sUniqueID = sUniqueID;
        this.sNameOfDaemon = sNameOfDaemon;
    }

    //////////
    // members
    public String sUniqueID;
    public String sNameOfDaemon;

    //////////
    // marshaling
    public static OMarshalDaemon m_marshalFunction =
        new OMarshalDaemon();

    public static Class getStructClass() {
        try {
            return Class.forName(
            "classic.com.sun.star.portal.daemons.sadmind.Daemon");
        } catch (ClassNotFoundException cnf) {
            throw new OUnoSystemException(
            "classic.com.sun.star.portal.daemons.sadmind.Daemon");
        }
    }
    /**
     * Resolved once when the class initialises; a failed lookup surfaces as the unchecked
     * OUnoSystemException.
     */
    public static Class CLASS = getStructClass();

}
