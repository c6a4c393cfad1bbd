/*
 * Abstract base for object array holders; subclasses must supply createArray, taking the wanted
 * size, and getType.
 */
package classic.com.sun.star.uno.holder;

public abstract class OObjectArrayHolder extends OArrayHolder {

    public OObjectArrayHolder() {

    }

    public OObjectArrayHolder(final Object[] a) {
        this.value = a;
    }

    public abstract void createArray(final int size);
}
