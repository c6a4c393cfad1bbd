/*
 * Mutable box for one double in a public field; it starts at 0.0.
 */
package classic.com.sun.star.uno.holder;

public final class ODoubleHolder {
    /**
     * Holder type : double.
     */
    public double value;

    public ODoubleHolder() {

    }

    public ODoubleHolder(final double d) {
        this.value = d;
    }
}
