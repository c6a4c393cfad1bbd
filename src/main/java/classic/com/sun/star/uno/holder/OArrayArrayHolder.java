package classic.com.sun.star.uno.holder;

public class OArrayArrayHolder extends OArrayHolder {

    public OArrayArrayHolder() {
        this.value = null;
    }

    public OArrayArrayHolder(final Object[] a) {
        this.value = a;
    }

    /**
     * Unlike the element holders, returns 19, the code queryTypeCodeFromClass gives every array.
     */
    public int getType() {
        return 19;
    }
}
