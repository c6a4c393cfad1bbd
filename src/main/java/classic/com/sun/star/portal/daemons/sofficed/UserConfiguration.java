package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.OUnoSystemException;

/** 
 * This struct describes a user with all necessary information.
 */
public class UserConfiguration
{
    /** 
      * The userid of a user is unique in the system for the given user.
      * It is only a conventional string, no number.
      */
    public String sUserID;

    /** 
      * The name of the user.
      * It is the full name.
      */
    public String sUserName;

    /** 
      * The office directoy of a user is his directory on the fileserver/workstation
      * in which he stores his data.
      * Note, this directory might be different for different users, but you may not 
      * always get all necessary information from the UserConfiguration. If the
      * UserConfiguration has been returned, the server does not inform the user
      * about the different offices on the server. However, if a user tries to 
      * load a document of a different workstation, with a different user,
      * the connection for the file on the different workstation must be 
      * restored using this property.
      */
    public String sOfficeDir;

    /** 
      * The profile of a user may be free of choice or indicate the name 
      * on the filesystem, which he used as UserConfiguration on the server.
      * This is an implementation detail.
      */
    public String sProfile;

    /** 
      * The user might have a preferred language, this might 
      * the normal user language of the by the user running application.
      * If the language is not set, the default language has been chosen.
      */
    public Language eLanguage;

    /** 
      * The value of the variable indicates, whether the installation has been 
      * completed.
      * If the installation
      * has not been completed, some data may be missing or not available. 
      */
    public boolean bInstallationHasBeenCompleted;
    /**
     * Initializes the struct <code>UserConfiguration</code> with default values.
     */
    public UserConfiguration()
    {
        // Each string starts empty instead of null, so a freshly built struct has no null fields.
        sUserID = new String();
        sUserName = new String();
        sOfficeDir = new String();
        sProfile = new String();
        // The language starts at the enum's own default instead of null.
        eLanguage = Language.getDefault();
        // A new configuration counts as not yet installed until this is set.
        bInstallationHasBeenCompleted = false;
    }
    /**
     * Constructs the struct <code>UserConfiguration</code> with the given values.
     */
    public UserConfiguration(String sUserID, String sUserName, String sOfficeDir, String sProfile, Language eLanguage, boolean bInstallationHasBeenCompleted)
    {
        // The constructor stores the values as given and does not check them, so null strings or a
        // null language can get in through it.
        this.sUserID = sUserID;
        this.sUserName = sUserName;
        this.sOfficeDir = sOfficeDir;
        this.sProfile = sProfile;
        this.eLanguage = eLanguage;
        this.bInstallationHasBeenCompleted = bInstallationHasBeenCompleted;
    }
    /**
     * The type information for the struct <code>UserConfiguration</code>.
     */
    public static OMarshalUserConfiguration m_marshalFunction = new OMarshalUserConfiguration();
    /** 
     * The class object for the struct <code>UserConfiguration</code>.
     */
    public static Class CLASS = getStructClass();
    
    /** Returns the class object of this struct
     */
    public static Class getStructClass()
    {
        try
        {
            return Class.forName("classic.com.sun.star.portal.daemons.sofficed.UserConfiguration");
        }
        catch (ClassNotFoundException ex)
        {
            throw new OUnoSystemException("classic.com.sun.star.portal.daemons.sofficed.UserConfiguration");
        }
    }
}
