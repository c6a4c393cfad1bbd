/*
 * Mutable box for one byte in a public field; it starts at zero.
 */
package classic.com.sun.star.uno.holder;

public final class OByteHolder {
    /**
     * Holder type : byte.
     */
    public byte value;

    public OByteHolder() {

    }

    public OByteHolder(final byte b) {
        this.value = b;
    }
}
