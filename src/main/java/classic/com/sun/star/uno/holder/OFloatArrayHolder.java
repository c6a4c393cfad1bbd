package classic.com.sun.star.uno.holder;

public final class OFloatArrayHolder extends OArrayHolder {

    public OFloatArrayHolder() {

    }

    public OFloatArrayHolder(final float[] a) {
        this.value = a;
    }

    public float[] getValue() {
        return (float[]) value;
    }

    /**
     * Element code, same as OAny(float), not the sequence code 19.
     */
    public int getType() {
        return 13;
    }
}
