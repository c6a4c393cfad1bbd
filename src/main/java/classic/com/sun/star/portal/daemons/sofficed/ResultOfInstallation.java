package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.OUnoSystemException;

/** 
 * Even if the installation
 * of a user has been finished, errors like <code>ALREADY_INSTALLED</code>,
 * <code>ACCESS_VIOLATION</code>, or <code>UNKNOWN_ERROR</code> are possible.
 */
public final class ResultOfInstallation extends classic.com.sun.star.uno.Enum
{
    /** 
     * The installation has been finished successfully.
     */
    static public ResultOfInstallation OK = new ResultOfInstallation(0);
    /** 
     * The installation failed because of an access violation.
     */
    static public ResultOfInstallation ACCESS_VIOLATION = new ResultOfInstallation(1);
    /** 
     * The user has already completed his installation before.
     */
    static public ResultOfInstallation ALREADY_INSTALLED = new ResultOfInstallation(2);
    /** 
     * This error is not catched explicit. The exact reason
     * for the error is of no interest, maybe the user should try
     * again by later.
     */
    static public ResultOfInstallation UNKNOWN_ERROR = new ResultOfInstallation(3);
    
    /**
     * Don't use this function!
     * The function is internal.
     */
    protected ResultOfInstallation(int value)
    {
        super(value);
    }
    /**
     * Returns the default value (OK) for the enum.
     */
    public static ResultOfInstallation getDefault()
    {
        return OK;
    }
    /**
     * This maps an integer back to its constant and must stay in step with the values given to the
     * constructors above. Any number outside 0 to 3 gives null, not an exception, so callers must
     * check for null.
     */
    static ResultOfInstallation fromInt(int value)
    {
        switch(value) 
        {
            case 0: return OK;
            case 1: return ACCESS_VIOLATION;
            case 2: return ALREADY_INSTALLED;
            case 3: return UNKNOWN_ERROR;
            default: return null;
        }
    }
    /**
     * The type information for the enumeration <code>ResultOfInstallation</code>.
     */
    public static OMarshalResultOfInstallation m_marshalFunction = new OMarshalResultOfInstallation();
    /** 
     * The class object for the enumeration <code>ResultOfInstallation</code>.
     */
    public static Class CLASS = getEnumClass();
    
    /** Returns the class object of this enumeration
     */
    public static Class getEnumClass()
    {
        try
        {
            return Class.forName("classic.com.sun.star.portal.daemons.sofficed.ResultOfInstallation");
        }
        catch (ClassNotFoundException ex)
        {
            throw new OUnoSystemException("classic.com.sun.star.portal.daemons.sofficed.ResultOfInstallation");
        }
    }
}
