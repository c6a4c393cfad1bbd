/*
 * Wraps an int array in the inherited value field and reports TypeLong, the code OAny gives an
 * int, for its elements.
 */
package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OMarshalType;

public final class OIntArrayHolder extends OArrayHolder {

    public OIntArrayHolder() {

    }

    public OIntArrayHolder(final int[] a) {
        this.value = a;
    }

    public int[] getValue() {
        return (int[]) value;
    }

    public int getType() {
        return OMarshalType.TypeLong;
    }
}
