/*
 * Wraps a String array in the inherited value field and reports its element code through getType.
 */
package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OMarshalType;

public final class OStringArrayHolder extends OArrayHolder {

    /**
     * Leaves value null, so getValue returns null until an array is set.
     */
    public OStringArrayHolder() {

    }

    public OStringArrayHolder(final String[] a) {
        this.value = a;
    }

    public String[] getValue() {
        // The cast throws ClassCastException if the public value field holds anything but a String
        // array.
        return (String[]) value;
    }

    /**
     * Element code, same as OAny(String), not TypeSequence.
     */
    public int getType() {
        return OMarshalType.TypeString;
    }
}
