/*
 * Typed holder for a ResultOfVerification, stored in the inherited value field; getValue casts
 * that field back to the struct type.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;

public class OResultOfVerificationHolder extends OObjectHolder {
    public ResultOfVerification getValue() {
        return (ResultOfVerification) value;
    }
    public OResultOfVerificationHolder() {
        super();
    }
    public OResultOfVerificationHolder(ResultOfVerification value) {
        super();
        this.value = value;
    }
}
