/*
 * Declares a remote version check that takes three strings and returns a VersionError. A fourth
 * string comes back through a holder.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.holder.OStringHolder;

public interface XVersionCheck extends XInterface
{
    OXVersionCheckFactory m_XVersionCheckFactory = new OXVersionCheckFactory();

    Uik UIK = new Uik(
    0x322C0BD4,
    (short)0xC7B0,
    (short)0x11D1,
     0xAA820060,
     0x086D4C03,
    m_XVersionCheckFactory
    );

    OMarshalXVersionCheck m_marshalFunction = new OMarshalXVersionCheck();

    Class CLASS = OXVersionCheckFactory.getInterfaceClass();

    /**
     * error_dir is an out parameter: the callee sets its value, and the proxy's holder is filled
     * from the reply.
     */
    VersionError VersionCheck(
        String client_app, String client_version,
        String client_location, OStringHolder error_dir );
}
