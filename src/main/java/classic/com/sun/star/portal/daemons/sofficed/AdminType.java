/*
 * Defines a closed set of three AdminType constants, carrying the codes 0, 1 and 2. The
 * constructor is protected, so these shared instances are the only values; UNAUTHORIZED is the
 * default. fromInt maps a code back to its instance, and m_marshalFunction converts between the
 * two forms when a value is marshalled.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.OUnoSystemException;

public final class AdminType extends classic.com.sun.star.uno.Enum
{    
    protected AdminType( int value )
    {
        super( value );
    }
    
    public static AdminType getDefault( )
    {
        return UNAUTHORIZED;
    }
    
    public static AdminType UNAUTHORIZED = new AdminType( 0 );
    public static AdminType LOOKUPONLY = new AdminType( 1 );
    public static AdminType SUPERADMIN = new AdminType( 2 );


    /**
     * Returns the shared constant for 0, 1 or 2 and null for any other code, so callers must
     * expect null on unknown input.
     */
    static AdminType fromInt( int value ) {
        switch( value ) {
            case 0:
                return AdminType.UNAUTHORIZED;
            case 1:
                return AdminType.LOOKUPONLY;
            case 2:
                return AdminType.SUPERADMIN;
            default:
                return null;
        }
    }

    public static OMarshalAdminType m_marshalFunction = new OMarshalAdminType();
    
    /**
     * Loads the class by name, turning a missing class into an unchecked OUnoSystemException.
     */
    public static Class getEnumClass() {
        try {
            return Class.forName("classic.com.sun.star.portal.daemons.sofficed.AdminType");
        } catch ( ClassNotFoundException e ) {
            throw new OUnoSystemException("classic.com.sun.star.portal.daemons.sofficed.AdminType");
        }
    }

    public static Class CLASS = getEnumClass();
};
