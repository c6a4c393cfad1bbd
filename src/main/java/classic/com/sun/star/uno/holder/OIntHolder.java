/*
 * Mutable box for one int in a public field; it starts at zero.
 */
package classic.com.sun.star.uno.holder;

public final class OIntHolder {
    /**
     * Holder type : int.
     */
    public int value;

    public OIntHolder() {

    }

    public OIntHolder(final int i) {
        this.value = i;
    }
}
