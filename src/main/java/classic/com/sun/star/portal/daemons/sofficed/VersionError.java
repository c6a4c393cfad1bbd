package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.OUnoSystemException;

/** 
 * This enumeration describes possible error types for the version of compared
 * technologies.
 */
public final class VersionError extends classic.com.sun.star.uno.Enum
{
    /** 
     * The versions are the same.
     */
    static public VersionError VERSION_SAME = new VersionError(0);
    /** 
     * The versions differ, but they are compatible.
     */
    static public VersionError VERSION_COMPATIBLE = new VersionError(1);
    /** 
     * The versions differ, they are incompatible.
     */
    static public VersionError VERSION_INCOMPATIBLE = new VersionError(2);
    
    /**
     * Don't use this function!
     * The function is internal.
     */
    protected VersionError(int value)
    {
        super(value);
    }
    /**
     * Returns the default value (VERSION_SAME) for the enum.
     */
    public static VersionError getDefault()
    {
        return VERSION_SAME;
    }
    /**
     * Only 0, 1 and 2 map to constants; anything else yields null.
     */
    static VersionError fromInt(int value)
    {
        switch(value) 
        {
            case 0: return VERSION_SAME;
            case 1: return VERSION_COMPATIBLE;
            case 2: return VERSION_INCOMPATIBLE;
            default: return null;
        }
    }
    /**
     * The type information for the enumeration <code>VersionError</code>.
     */
    public static OMarshalVersionError m_marshalFunction = new OMarshalVersionError();
    /** 
     * The class object for the enumeration <code>VersionError</code>.
     */
    public static Class CLASS = getEnumClass();
    
    /** Returns the class object of this enumeration
     */
    public static Class getEnumClass()
    {
        try
        {
            return Class.forName("classic.com.sun.star.portal.daemons.sofficed.VersionError");
        }
        catch (ClassNotFoundException ex)
        {
            throw new OUnoSystemException("classic.com.sun.star.portal.daemons.sofficed.VersionError");
        }
    }
}
