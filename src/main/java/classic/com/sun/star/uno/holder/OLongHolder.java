/*
 * Mutable box for one long in a public field; it starts at zero.
 */
package classic.com.sun.star.uno.holder;

public final class OLongHolder {
    /**
     * Holder type : long.
     */
    public long value;

    public OLongHolder() {

    }

    public OLongHolder(final long l) {
        this.value = l;
    }
}
