/*
 * Wraps a char array in the inherited value field and reports its element code through getType.
 */
package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OMarshalType;

public final class OCharArrayHolder extends OArrayHolder {
    /**
     * Leaves value null, so getValue returns null until an array is set.
     */
    public OCharArrayHolder() {
    }

    public OCharArrayHolder(final char[] a) {
        this.value = a;
    }

    public char[] getValue() {
        // The cast throws ClassCastException if value holds anything but a char array.
        return (char[]) value;
    }

    /**
     * Element code, same as OAny(char), not TypeSequence.
     */
    public int getType() {
        return OMarshalType.TypeChar;
    }
}
