/*
 * Final typed holder for an XObservable; getValue casts the inherited value field back to the
 * interface type.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;

public final class OXObservableHolder extends OObjectHolder {
    public XObservable getValue() {
        return (XObservable) value;
    }

    public OXObservableHolder() {
    }

    public OXObservableHolder(XObservable value) {
        this.value = value;
    }
}
