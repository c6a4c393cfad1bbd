/*
 * Tags the kind of value a Property holds: three scalar kinds and three list kinds with codes 0 to
 * 5, with TYPE_BOOLEAN as the default that a new Property starts with.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.OUnoSystemException;

public final class TypeOfProperty extends classic.com.sun.star.uno.Enum {

	public static TypeOfProperty TYPE_BOOLEAN = new TypeOfProperty(0);

	public static TypeOfProperty TYPE_ULONG = new TypeOfProperty(1);

	public static TypeOfProperty TYPE_STRING = new TypeOfProperty(2);

	public static TypeOfProperty TYPE_LIST_OF_BOOLEAN = new TypeOfProperty(3);

	public static TypeOfProperty TYPE_LIST_OF_ULONG = new TypeOfProperty(4);

	public static TypeOfProperty TYPE_LIST_OF_STRING = new TypeOfProperty(5);


	protected TypeOfProperty(int value) {
		super(value);
	}

	public static TypeOfProperty getDefault() {
		return TYPE_BOOLEAN;
	}

	/**
	 * Package-private lookup from code to instance; 5 gives TYPE_LIST_OF_STRING, while 6 or any
	 * negative code falls through to null.
	 */
	static TypeOfProperty fromInt(int value) {
		switch(value) {
			case 0: return TYPE_BOOLEAN;
			case 1: return TYPE_ULONG;
			case 2: return TYPE_STRING;
			case 3: return TYPE_LIST_OF_BOOLEAN;
			case 4: return TYPE_LIST_OF_ULONG;
			case 5: return TYPE_LIST_OF_STRING;
		}
		return null;
	}

	public static OMarshalTypeOfProperty m_marshalFunction = new OMarshalTypeOfProperty();

    /**
     * forName names this very class, so the catch only turns an unexpected ClassNotFoundException
     * into OUnoSystemException; CLASS below stores the result once at class load.
     */
    public static java.lang.Class getEnumClass() {
            try {
            	return java.lang.Class.forName( "classic.com.sun.star.portal.daemons.sadmind.TypeOfProperty" );
            }
            catch( ClassNotFoundException c ) {
               throw new OUnoSystemException( "classic.com.sun.star.portal.daemons.sadmind.TypeOfProperty" );
            }
    }

	public static Class CLASS = getEnumClass();
}
