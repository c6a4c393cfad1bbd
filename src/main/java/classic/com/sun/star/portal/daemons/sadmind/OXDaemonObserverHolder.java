/*
 * Final typed holder for an XDaemonObserver; getValue casts the inherited value field, left at its
 * default by the no-argument constructor.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;

public final class OXDaemonObserverHolder extends OObjectHolder {
    public XDaemonObserver getValue() {
        return (XDaemonObserver) value;
    }

    public OXDaemonObserverHolder() {
    }

    public OXDaemonObserverHolder(XDaemonObserver value) {
        this.value = value;
    }
}
