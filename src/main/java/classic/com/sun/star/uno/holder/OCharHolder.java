package classic.com.sun.star.uno.holder;

public final class OCharHolder {
    /**
     * Holder type : char.
     */
    public char value;

    public OCharHolder() {
    }

    public OCharHolder(final char c) {
        this.value = c;
    }
}
