/*
 * Mutable box for one String reference in a public field; null until set or passed in.
 */
package classic.com.sun.star.uno.holder;

public final class OStringHolder {
    /**
     * Holder type : String.
     */
    public String value;

    public OStringHolder() {
    }

    public OStringHolder(final String s) {
        this.value = s;
    }
}
