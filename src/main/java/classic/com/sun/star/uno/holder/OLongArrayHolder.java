package classic.com.sun.star.uno.holder;

public final class OLongArrayHolder extends OArrayHolder {

    public OLongArrayHolder() {

    }

    public OLongArrayHolder(final long[] a) {
        this.value = a;
    }

    public long[] getValue() {
        return (long[]) value;
    }

    /**
     * Element code, same as OAny(long), not the sequence code 19.
     */
    public int getType() {
        return 11;
    }
}
