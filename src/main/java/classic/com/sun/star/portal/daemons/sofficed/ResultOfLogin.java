package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.OUnoSystemException;

/** 
 * This enumeration defines different return values for the login function, if a user tries to log in
 * to a server.
 */
public final class ResultOfLogin extends classic.com.sun.star.uno.Enum
{
    /** 
     * The user could log in with a valid service.
     */
    static public ResultOfLogin OK = new ResultOfLogin(0);
    /** 
     * The user can not log in. The current license does not allow another user
     * to login, therefore the try to login is refused.
     */
    static public ResultOfLogin NO_LICENSE = new ResultOfLogin(1);
    /** 
     * The user can not log in, because he already has an active session.
     */
    static public ResultOfLogin ALREADY_LOGGED_IN = new ResultOfLogin(2);
    /** 
     * The user can not log in, because the authorization for the user is missing.
     */
    static public ResultOfLogin SECURITY_VIOLATION = new ResultOfLogin(3);
    /** 
     * The user can not log in, because the fileserver could not be reached.
     */
    static public ResultOfLogin COULD_NOT_TO_FILESERVER = new ResultOfLogin(4);
    /** 
     * The user has no valid configuration on the server, on which he tries to log in.
     * The refuse is set by the server.
     */
    static public ResultOfLogin NO_CONFIGURATION = new ResultOfLogin(5);
    /** 
     * This error is not catched explicit. The exact reason
     * for the error is refused or of no interest.
     */
    static public ResultOfLogin UNKNOWN_ERROR = new ResultOfLogin(6);
    
    /**
     * Don't use this function!
     * The function is internal.
     */
    protected ResultOfLogin(int value)
    {
        super(value);
    }
    /**
     * Returns the default value (OK) for the enum.
     */
    public static ResultOfLogin getDefault()
    {
        return OK;
    }
    /**
     * This mirrors the constructor values 0 to 6. Any other number returns null, so a value added
     * on one side only decodes as null on the other.
     */
    static ResultOfLogin fromInt(int value)
    {
        switch(value) 
        {
            case 0: return OK;
            case 1: return NO_LICENSE;
            case 2: return ALREADY_LOGGED_IN;
            case 3: return SECURITY_VIOLATION;
            case 4: return COULD_NOT_TO_FILESERVER;
            case 5: return NO_CONFIGURATION;
            case 6: return UNKNOWN_ERROR;
            default: return null;
        }
    }
    /**
     * The type information for the enumeration <code>ResultOfLogin</code>.
     */
    public static OMarshalResultOfLogin m_marshalFunction = new OMarshalResultOfLogin();
    /** 
     * The class object for the enumeration <code>ResultOfLogin</code>.
     */
    public static Class CLASS = getEnumClass();
    
    /** Returns the class object of this enumeration
     */
    public static Class getEnumClass()
    {
        try
        {
            return Class.forName("classic.com.sun.star.portal.daemons.sofficed.ResultOfLogin");
        }
        catch (ClassNotFoundException ex)
        {
            throw new OUnoSystemException("classic.com.sun.star.portal.daemons.sofficed.ResultOfLogin");
        }
    }
}
