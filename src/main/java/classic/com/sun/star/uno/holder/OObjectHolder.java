/*
 * Base of the array and OCid holders, which cast its public value field; null by default.
 */
package classic.com.sun.star.uno.holder;

public class OObjectHolder {
    /**
     * Holder type : Object.
     */
    public Object value;

    public OObjectHolder() {
    }

    public OObjectHolder(final Object object) {
        this.value = object;
    }
}
