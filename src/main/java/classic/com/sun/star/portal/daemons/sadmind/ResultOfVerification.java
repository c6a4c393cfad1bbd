/*
 * Plain record of a verification outcome, a short error code and a text description, which
 * propertyIsValid carries back through its out holder; the static marshaller is the one its type
 * tables use for that slot.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.OUnoSystemException;

public class ResultOfVerification {

	public short nErrorCode;

	public String sGenericDescription;

    /**
     * Starts with code 0 and an empty description, so neither field is null.
     */
    public ResultOfVerification() {
    	nErrorCode = 0;
    	sGenericDescription = new String();
    }
    
	public ResultOfVerification(short nErrorCode, String sGenericDescription) {
		this.nErrorCode = nErrorCode;
		this.sGenericDescription = sGenericDescription;
	}


	public static OMarshalResultOfVerification m_marshalFunction = new OMarshalResultOfVerification();

    public static java.lang.Class getStructClass() {
      try {
        return java.lang.Class.forName( "classic.com.sun.star.portal.daemons.sadmind.ResultOfVerification" );
      } catch( ClassNotFoundException c ) {
        throw new OUnoSystemException( "classic.com.sun.star.portal.daemons.sadmind.ResultOfVerification" );
      }
    }

	public static Class CLASS = getStructClass();
}
