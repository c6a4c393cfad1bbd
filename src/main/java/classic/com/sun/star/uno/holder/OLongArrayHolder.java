/*
 * Wraps a long array in the inherited value field and reports its element code through getType.
 */
package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OMarshalType;

public final class OLongArrayHolder extends OArrayHolder {

    /**
     * Leaves value null, so getValue returns null until an array is set.
     */
    public OLongArrayHolder() {

    }

    public OLongArrayHolder(final long[] a) {
        this.value = a;
    }

    public long[] getValue() {
        return (long[]) value;
    }

    /**
     * Element code, same as OAny(long), not TypeSequence.
     */
    public int getType() {
        // A Java long maps to TypeHyper, while an int maps to TypeLong.
        return OMarshalType.TypeHyper;
    }
}
