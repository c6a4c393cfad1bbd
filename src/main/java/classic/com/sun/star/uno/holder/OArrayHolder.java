/*
 * Array holders keep the array in the inherited value field and each reports a type code.
 */
package classic.com.sun.star.uno.holder;

public abstract class OArrayHolder extends OObjectHolder {
    public abstract int getType();
}
