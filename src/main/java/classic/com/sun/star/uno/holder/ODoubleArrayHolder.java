/*
 * Wraps a double array in the inherited value field and reports TypeDouble, the element code, not
 * TypeSequence.
 */
package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OMarshalType;

public final class ODoubleArrayHolder extends OArrayHolder {

    /**
     * Leaves value null, so getValue returns null.
     */
    public ODoubleArrayHolder() {

    }

    public ODoubleArrayHolder(final double[] a) {
        this.value = a;
    }

    public double[] getValue() {
        return (double[]) value;
    }

    public int getType() {
        return OMarshalType.TypeDouble;
    }
}
