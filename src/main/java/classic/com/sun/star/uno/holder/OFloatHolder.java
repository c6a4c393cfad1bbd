/*
 * Mutable box for one float in a public field; it starts at 0.0f.
 */
package classic.com.sun.star.uno.holder;

public final class OFloatHolder {
    /**
     * Holder type : float.
     */
    public float value;

    public OFloatHolder() {

    }

    public OFloatHolder(final float f) {
        this.value = f;
    }
}
