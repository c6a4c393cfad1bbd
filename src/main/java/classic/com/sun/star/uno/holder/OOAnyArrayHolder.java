package classic.com.sun.star.uno.holder;

public final class OOAnyArrayHolder extends OArrayHolder {

    public OOAnyArrayHolder() {

    }

    public OOAnyArrayHolder(final OAny[] a) {
        value = a;
    }

    public OAny[] getValue() {
        return (OAny[]) value;
    }

    public int getType() {
        // 22 is the code queryTypeCodeFromClass gives its OAny class name.
        return 22;
    }
}
