package classic.com.sun.star.uno.holder;

public final class OBooleanArrayHolder extends OArrayHolder {

    public OBooleanArrayHolder() {
    }

    public OBooleanArrayHolder(final boolean[] a) {
        this.value = a;

    }

    public boolean[] getValue() {
        return (boolean[]) value;
    }

    /**
     * Element code, same as OAny(boolean), not the sequence code 19.
     */
    public int getType() {
        return 15;
    }
}
