/*
 * Mutable box for one OPrincipal reference in a public field; null until set or passed in.
 */
package classic.com.sun.star.uno.holder;

public final class OPrincipalHolder {
    /**
     * Holder type : OPrincipal.
     */
    public OPrincipal value;

    public OPrincipalHolder() {
    }

    public OPrincipalHolder(final OPrincipal a) {
        this.value = a;
    }
}
