/*
 * Wraps a float array in the inherited value field and reports its element code through getType.
 */
package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OMarshalType;

public final class OFloatArrayHolder extends OArrayHolder {

    /**
     * Leaves value null, so getValue returns null until an array is set.
     */
    public OFloatArrayHolder() {

    }

    public OFloatArrayHolder(final float[] a) {
        this.value = a;
    }

    public float[] getValue() {
        // The cast throws ClassCastException if value holds anything but a float array.
        return (float[]) value;
    }

    /**
     * Element code, same as OAny(float), not TypeSequence.
     */
    public int getType() {
        return OMarshalType.TypeFloat;
    }
}
