/*
 * Wraps a boolean array in the inherited value field and reports its element code through getType.
 */
package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OMarshalType;

public final class OBooleanArrayHolder extends OArrayHolder {

    /**
     * Leaves value null, so getValue returns null until an array is set.
     */
    public OBooleanArrayHolder() {
    }

    public OBooleanArrayHolder(final boolean[] a) {
        this.value = a;

    }

    public boolean[] getValue() {
        // The cast throws ClassCastException if the public value field was set to anything other
        // than a boolean array.
        return (boolean[]) value;
    }

    /**
     * Element code, same as OAny(boolean), not TypeSequence.
     */
    public int getType() {
        return OMarshalType.TypeBool;
    }
}
