/*
 * Object holder typed for OCid: getValue casts the inherited value field, which stays null after
 * the no-argument constructor.
 */
package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OCid;

/**
 * A holder class for an OCid.
 */
public final class OCidHolder extends OObjectHolder {

    public OCid getValue() {
        return (OCid) value;
    }

    public OCidHolder() {
    }

    public OCidHolder(final OCid cid) {
        this.value = cid;
    }
}
