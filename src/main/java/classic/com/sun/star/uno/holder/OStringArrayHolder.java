package classic.com.sun.star.uno.holder;

public final class OStringArrayHolder extends OArrayHolder {

    public OStringArrayHolder() {

    }

    public OStringArrayHolder(final String[] a) {
        this.value = a;
    }

    public String[] getValue() {
        return (String[]) value;
    }

    /**
     * Element code, same as OAny(String), not the sequence code 19.
     */
    public int getType() {
        return 18;
    }
}
