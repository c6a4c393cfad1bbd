package classic.com.sun.star.uno.holder;

public final class OCharArrayHolder extends OArrayHolder {
    public OCharArrayHolder() {
    }

    public OCharArrayHolder(final char[] a) {
        this.value = a;
    }

    public char[] getValue() {
        return (char[]) value;
    }

    /**
     * Element code, same as OAny(char), not the sequence code 19.
     */
    public int getType() {
        return 4;
    }
}
