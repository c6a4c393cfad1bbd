package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.sys.OMarshalType;

public class OArrayArrayHolder extends OArrayHolder {

    public OArrayArrayHolder() {
        this.value = null;
    }

    public OArrayArrayHolder(final Object[] a) {
        this.value = a;
    }

    /**
     * Unlike the element holders, returns TypeSequence, the code queryTypeCodeFromClass gives every
     * array.
     */
    public int getType() {
        return OMarshalType.TypeSequence;
    }
}
