/*
 * Typed holder that keeps a Daemon in the inherited value field and casts it back on read.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;

public class ODaemonHolder extends OObjectHolder {
    public Daemon getValue() {
        return (Daemon) value;
    }
    public ODaemonHolder() {
        super();
    }
    public ODaemonHolder(Daemon value) {
        super();
        this.value = value;
    }
}
