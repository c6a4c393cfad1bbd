/*
 * Mutable box for one boolean in a public field; it starts as false.
 */
package classic.com.sun.star.uno.holder;

public final class OBooleanHolder {
    /**
     * Holder type : boolean.
     */
    public boolean value;

    public OBooleanHolder() {
    }

    public OBooleanHolder(final boolean b) {
        value = b;
    }
}
