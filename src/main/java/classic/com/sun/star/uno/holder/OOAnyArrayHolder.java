package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OMarshalType;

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
        // TypeAny is the code queryTypeCodeFromClass gives its OAny class name.
        return OMarshalType.TypeAny;
    }
}
