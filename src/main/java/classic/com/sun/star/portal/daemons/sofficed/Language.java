/*
 * Defines a closed set of three Language constants, carrying the codes 0, 1 and 2. The constructor
 * is protected, so these shared instances are the only values; DEFAULT is also what getDefault
 * returns. fromInt maps a code back to its instance, and m_marshalFunction converts it for
 * marshalling.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.OUnoSystemException;

public final class Language extends classic.com.sun.star.uno.Enum
{    
    protected Language( int value )
    {
        super( value );
    }
    
    public static Language getDefault( )
    {
        return DEFAULT;
    }
    
    public static Language DEFAULT = new Language( 0 );
    public static Language ENGLISH = new Language( 1 );
    public static Language GERMAN = new Language( 2 );


    /**
     * Any code other than 0, 1 or 2 yields null, for example 3 or -1.
     */
    static Language fromInt( int value ) {
        switch( value ) {
            case 0:
                return Language.DEFAULT;
            case 1:
                return Language.ENGLISH;
            case 2:
                return Language.GERMAN;
            default:
                return null;
        }
    }

    public static OMarshalLanguage m_marshalFunction = new OMarshalLanguage();
    
    /**
     * A ClassNotFoundException is rethrown as OUnoSystemException, so CLASS never holds an
     * unloaded class silently.
     */
    public static Class getEnumClass() {
        try {
            return Class.forName("classic.com.sun.star.portal.daemons.sofficed.Language");
        } catch ( ClassNotFoundException e ) {
            throw new OUnoSystemException("classic.com.sun.star.portal.daemons.sofficed.Language");
        }
    }

    public static Class CLASS = getEnumClass();
};
