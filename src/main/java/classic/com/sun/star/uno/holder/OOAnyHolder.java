/*
 * Mutable box for one OAny reference in a public field; null until set.
 */
package classic.com.sun.star.uno.holder;

public final class OOAnyHolder {
    /**
     * Holder type : OAny.
     */
    public OAny value;

    public OOAnyHolder() {
    }

    public OOAnyHolder(final OAny a) {
        this.value = a;
    }
}
