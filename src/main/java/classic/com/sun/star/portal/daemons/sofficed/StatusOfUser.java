package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.OUnoSystemException;

/** 
 * This enumeration defines the possible values for the status of the user
 * configuration.
 */
public final class StatusOfUser extends classic.com.sun.star.uno.Enum
{
    /** 
     * The user settings have been updated successfully.
     */
    static public StatusOfUser CHANGED = new StatusOfUser(0);
    /** 
     * The user does not update his settings, he uses the former
     * settings.
     */
    static public StatusOfUser UNCHANGED = new StatusOfUser(1);
    /** 
     * The status of the requested user is unknown, maybe the user does not exist.
     */
    static public StatusOfUser UNKNOWN = new StatusOfUser(2);
    
    /**
     * Don't use this function!
     * The function is internal.
     */
    protected StatusOfUser(int value)
    {
        super(value);
    }
    /**
     * Returns the default value (CHANGED) for the enum.
     */
    public static StatusOfUser getDefault()
    {
        return CHANGED;
    }
    /**
     * Only 0, 1 and 2 map to constants; anything else yields null.
     */
    static StatusOfUser fromInt(int value)
    {
        switch(value) 
        {
            case 0: return CHANGED;
            case 1: return UNCHANGED;
            case 2: return UNKNOWN;
            default: return null;
        }
    }
    /**
     * The type information for the enumeration <code>StatusOfUser</code>.
     */
    public static OMarshalStatusOfUser m_marshalFunction = new OMarshalStatusOfUser();
    /** 
     * The class object for the enumeration <code>StatusOfUser</code>.
     */
    public static Class CLASS = getEnumClass();
    
    /** Returns the class object of this enumeration
     */
    public static Class getEnumClass()
    {
        try
        {
            return Class.forName("classic.com.sun.star.portal.daemons.sofficed.StatusOfUser");
        }
        catch (ClassNotFoundException ex)
        {
            throw new OUnoSystemException("classic.com.sun.star.portal.daemons.sofficed.StatusOfUser");
        }
    }
}
