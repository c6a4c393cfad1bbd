/*
 * Wraps a short array in the inherited value field and reports TypeShort, the element code, not
 * TypeSequence.
 */
package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OMarshalType;

public final class OShortArrayHolder extends OArrayHolder {

    /**
     * Leaves value null, so getValue returns null.
     */
    public OShortArrayHolder() {

    }

    public OShortArrayHolder(final short[] a) {
        this.value = a;
    }

    public short[] getValue() {
        return (short[]) value;
    }

    public int getType() {
        return OMarshalType.TypeShort;
    }
}
