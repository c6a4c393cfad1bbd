/*
 * Final typed holder for an XDaemonController; getValue casts the inherited value field, and the
 * no-argument constructor leaves that field at the superclass default.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;

public final class OXDaemonControllerHolder extends OObjectHolder {
    public XDaemonController getValue() {
        return (XDaemonController) value;
    }

    public OXDaemonControllerHolder() {
    }

    public OXDaemonControllerHolder(XDaemonController value) {
        this.value = value;
    }
}
