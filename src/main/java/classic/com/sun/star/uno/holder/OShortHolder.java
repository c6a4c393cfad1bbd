/*
 * Mutable box for one short in a public field; it starts at zero.
 */
package classic.com.sun.star.uno.holder;

public final class OShortHolder {
    /**
     * Holder type : short.
     */
    public short value;

    public OShortHolder() {

    }

    public OShortHolder(final short s) {
        this.value = s;
    }
}
