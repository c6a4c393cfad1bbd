/*
 * Plain record of one setting: a name, a TypeOfProperty tag and the value kept as text whatever
 * the tag says, plus a marshaller and class handle for the remoting layer.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.OUnoSystemException;

public class Property {

	public String sName;

	public TypeOfProperty eType;

	public String sValue;

    /**
     * Sets all three fields, using empty strings and TYPE_BOOLEAN, so a fresh instance has no null
     * field.
     */
    public Property() {
    	sName = new String();
    	eType = TypeOfProperty.getDefault();
    	sValue = new String();
    }
    
	public Property(String sName, TypeOfProperty eType, String sValue) {
		this.sName = sName;
		this.eType = eType;
		this.sValue = sValue;
	}


	public static OMarshalProperty m_marshalFunction = new OMarshalProperty();

    public static java.lang.Class getStructClass() {
      try {
        return java.lang.Class.forName( "classic.com.sun.star.portal.daemons.sadmind.Property" );
      } catch( ClassNotFoundException c ) {
        throw new OUnoSystemException( "classic.com.sun.star.portal.daemons.sadmind.Property" );
      }
    }

	public static Class CLASS = getStructClass();
}
