/*
 * Wraps a byte array in the inherited value field and reports TypeByte, the element code, not
 * TypeSequence.
 */
package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OMarshalType;

public final class OByteArrayHolder extends OArrayHolder {

    /**
     * Leaves value null, so getValue returns null.
     */
    public OByteArrayHolder() {

    }

    public OByteArrayHolder(final byte[] a) {
        this.value = a;
    }

    public byte[] getValue() {
        return (byte[]) value;
    }

    public int getType() {
        return OMarshalType.TypeByte;
    }
}
