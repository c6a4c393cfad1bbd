/*
 * Typed holder that keeps a Property in the inherited value field and casts it back on read.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;

public class OPropertyHolder extends OObjectHolder {
    public Property getValue() {
        return (Property) value;
    }
    public OPropertyHolder() {
        super();
    }
    public OPropertyHolder(Property value) {
        super();
        this.value = value;
    }
}
