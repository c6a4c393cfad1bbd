/*
 * Final typed holder for an XDaemonManager; getValue casts the inherited value field, which stays
 * at its default when the no-argument constructor is used.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;

public final class OXDaemonManagerHolder extends OObjectHolder {
    public XDaemonManager getValue() {
        return (XDaemonManager) value;
    }

    public OXDaemonManagerHolder() {
    }

    public OXDaemonManagerHolder(XDaemonManager value) {
        this.value = value;
    }
}
