package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.OUnoSystemException;

/** 
 * This structure describes a user and its data.
 */
public class User
{
    /**
     * The id that tells this user's session apart from all others; killUser takes it.
     */
    public int uniqueID;
    /** 
     * The name of the user is a simple string. This string differs from the full name.
     */
    public String sNameOfUser;

    /** 
     * The computer name of the workstation, at which the user works.
     */
    public String sNameOfWorkstation;

    /** 
     * The time of the login.
     */
    public String sTimeOfLogin;

    /** 
     * They amount of the CPU used by the corresponding service of the user.
     */
    public int lProcessCPU;

    /** 
     * The amount of the CPU used by the system of the corresponding user.
     */
    public int lSystemCPU;

    /** 
     * The amount of memory used by the corresponding user.
     */
    public int lMemory;
    /**
     * Initializes the struct <code>User</code> with default values.
     */
    public User()
    {
        uniqueID = 0;
        // Each string starts empty instead of null, so a freshly built struct has no null fields.
        sNameOfUser = new String();
        sNameOfWorkstation = new String();
        sTimeOfLogin = new String();
        lProcessCPU = 0;
        lSystemCPU = 0;
        lMemory = 0;
    }
    /**
     * Constructs the struct <code>User</code> with the given values.
     */
    public User(int uniqueID, String sNameOfUser, String sNameOfWorkstation, String sTimeOfLogin, int lProcessCPU, int lSystemCPU, int lMemory)
    {
        // The constructor stores the values as given and does not check them, so null strings can
        // get in through it.
        this.uniqueID = uniqueID;
        this.sNameOfUser = sNameOfUser;
        this.sNameOfWorkstation = sNameOfWorkstation;
        this.sTimeOfLogin = sTimeOfLogin;
        this.lProcessCPU = lProcessCPU;
        this.lSystemCPU = lSystemCPU;
        this.lMemory = lMemory;
    }
    /**
     * The type information for the struct <code>User</code>.
     */
    public static OMarshalUser m_marshalFunction = new OMarshalUser();
    /** 
     * The class object for the struct <code>User</code>.
     */
    public static Class CLASS = getStructClass();
    
    /** Returns the class object of this struct
     */
    public static Class getStructClass()
    {
        try
        {
            return Class.forName("classic.com.sun.star.portal.daemons.sofficed.User");
        }
        catch (ClassNotFoundException ex)
        {
            throw new OUnoSystemException("classic.com.sun.star.portal.daemons.sofficed.User");
        }
    }
}
