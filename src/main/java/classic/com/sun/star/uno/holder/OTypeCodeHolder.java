/*
 * Mutable box for one OTypeCode reference in a public field; null until set or passed in.
 */
package classic.com.sun.star.uno.holder;

public final class OTypeCodeHolder {
    /**
     * Holder type : OTypeCode.
     */
    public OTypeCode value;

    public OTypeCodeHolder() {
    }

    public OTypeCodeHolder(final OTypeCode a) {
        this.value = a;
    }
}
