package com.sun.star.comp.admin.usersetup;

import classic.com.sun.star.portal.daemons.sofficed.Language;
import classic.com.sun.star.portal.daemons.sofficed.UserConfiguration;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * Holds the users shown in the setup table with their new, modified and removed flags, and tells
 * registered IUserObservers when that state changes. Users are looked up either by position in
 * m_users or by matching sUserID.
 */
public class UserModel implements Cloneable {


    
    // all user guys are stored in this vector of UserConfigurations
    protected Vector m_users = new Vector(10,5);
    protected Vector m_userObservers = new Vector(5,5);
    
    
    protected DefaultListModel m_profileList = new DefaultListModel();
    protected DefaultListModel m_languageList = new DefaultListModel();
    
    // the error member
    protected String m_sLastError = "";

    /**
     * Get the List of available profiles
     */
    public DefaultListModel getProfiles() {
        return m_profileList;
    }
    
    /**
     * Get the List of available languages
     */
     
    public DefaultListModel getLanguages() {
        return m_languageList;
    }
    
    /**
     * Set the List of available languages
     */
     
    public void setLanguages(Language[] languages) {
        int i;
        for(i= 0; i < languages.length; i++ ) {
            m_languageList.addElement(langToString(languages[i]));
        }
    }
    
    /**
     * Set the List of available profiles
     */
     
    public void setProfiles(String[] profiles) {
        int i;
        for(i= 0; i < profiles.length; i++ ) {
            m_profileList.addElement(profiles[i]);
        }
    }
     
    /**
     * Get the number of users
     */ 

    public int getNoOfUsers() {
       return m_users.size();
    }
    
    /**
     * Get the ID of the User at index
     */
    public String getID( int index ) {
    
        return ((UserConfiguration) m_users.elementAt( index )).sUserID;
    }
    
    /**
     * Get the user name of the User at index
     */
    public String getUserName( int index ) {
    
        return ((UserConfiguration) m_users.elementAt( index )).sUserName;
    }
    
    /**
     * Get the OfficeDir of the User at index
     */
    public String getOfficeDir( int index ) {
    
        return ((UserConfiguration) m_users.elementAt( index )).sOfficeDir;
    }
    
    /**
     * Get the Profile of the User at index
     */
    public String getProfile( int index ) {
    
        return ((UserConfiguration) m_users.elementAt( index )).sProfile;
    }
    
    /**
     * Get the InstallationStatus of the User at index
     */
    public boolean isInstallComplete( int index ) {
    
        return ((UserConfiguration) m_users.elementAt( index )).bInstallationHasBeenCompleted;
    }
    
    /**
     * Get the Language of the User at index
     */
    public String getLanguage( int index ) {
    
        return langToString(((UserConfiguration) m_users.elementAt( index )).eLanguage);
    }
    
    /**
     * Only ENGLISH, GERMAN and DEFAULT get names. Any other language shows as "Unknown", and
     * setLanguage(int, String) cannot map that name back.
     */
    protected String langToString(Language lang) {
        if( lang.equals(Language.ENGLISH) ) {
            return "English";
        }
        if( lang.equals(Language.GERMAN) ) {
            return "German";
        }
        if( lang.equals(Language.DEFAULT) ) {
            return "Default";
        }
        return "Unknown";
    }
    
    /**
     * Get the Language of the User at index as Language object
     */
    public Language getLanguageId( int index ) {
    
        return ((UserConfiguration) m_users.elementAt( index )).eLanguage;
    }

    /**
     * Get the User configuration with the given <code>userID</code>
     */
    public ExtUserConfiguration getUserById(String userID) {
        
        int i, noOfElements = m_users.size();
        boolean bFound = false;
        ExtUserConfiguration userConfig = null;
        
        // The loop stops at the first match, so when IDs are duplicated the earliest entry wins.
        // userConfig keeps the last element examined, which is why bFound rather than a null check
        // decides the result.
        for(i=0; i<noOfElements && !bFound; i++) {
            userConfig = (ExtUserConfiguration) m_users.elementAt(i);
            if( userConfig.sUserID.equals(userID) ) {
                bFound = true;
            }
        }
        
        if( bFound ) {
            return userConfig;
        }
        else {
            return null;
        }
    }
    
    public ExtUserConfiguration getUserByIndex(int index) {
        
        return (ExtUserConfiguration) m_users.elementAt(index);
    }
    
    /**
     * Set the ID of the User at index to sID and mark it as modified if necessary
     */
    public void setID( int index, String sUserID ) {
        
        UserConfiguration userToBeChanged = (UserConfiguration) m_users.elementAt( index );
        
        // The new value is compared before it is written, so setting an unchanged value neither
        // flags the user nor notifies observers. A null stored field throws NullPointerException
        // here.
        if( !userToBeChanged.sUserID.equals(sUserID) ) {
            // The user is flagged and observers are notified before the field is written. An
            // observer that reads the user inside userChanged() still sees the old value.
            setModified(index, true);
            userToBeChanged.sUserID = sUserID;
        }
    }
    
    /**
     * Set the User name of the User at index to the value of sName and mark it as modified if necessary
     */
    public void setUserName( int index, String sUserName ) {
    
        UserConfiguration userToBeChanged = (UserConfiguration) m_users.elementAt( index );
                
        if( !userToBeChanged.sUserName.equals(sUserName) ) {
            setModified(index, true);
            userToBeChanged.sUserName = sUserName;
        }
    }
    
    /**
     * Set the OfficeDir of the User at index to value of sOfficeDir and mark it as modified if necessary
     */
    public void setOfficeDir( int index, String sOfficeDir ) {
    
        UserConfiguration userToBeChanged = (UserConfiguration) m_users.elementAt( index );
        
        if( !userToBeChanged.sOfficeDir.equals(sOfficeDir) ) {
            setModified(index, true);
            userToBeChanged.sOfficeDir = sOfficeDir;
        }
    }
    
    /**
     * Set the Profile of the User at index to value of sProfile and mark it as modified if necessary
     */
    public void setProfile( int index, String sProfile ) {
    
        UserConfiguration userToBeChanged = (UserConfiguration) m_users.elementAt( index );
        
        if( !userToBeChanged.sProfile.equals(sProfile) ) {
            setModified(index, true);
            userToBeChanged.sProfile = sProfile;
        }
    }
    
    /**
     * Set the Language of the User at index to the value of eLanguage and mark it as modified if necessary
     */
    public void setLanguage( int index, Language eLanguage) {
    
        UserConfiguration userToBeChanged = (UserConfiguration) m_users.elementAt( index );

        if( !userToBeChanged.eLanguage.equals(eLanguage) ) {
            setModified(index, true);
            userToBeChanged.eLanguage = eLanguage;
        }
    }
    
    /**
     * Mark the User at index as modified and notify the Observers
     */

    public void setModified( int index, boolean bIsModified) {
        
        ((ExtUserConfiguration) m_users.elementAt(index)).setModified(bIsModified);
        
        // This notifies every registered observer once per call. An observer that adds or removes
        // observers from inside userChanged() changes m_userObservers while it is being
        // enumerated.
        if( m_userObservers != null ) {
            Enumeration obsEnum = m_userObservers.elements();
            while( obsEnum.hasMoreElements() ) {
                ((IUserObserver) obsEnum.nextElement()).userChanged();
            }
        }
    }

    /**
     * Mark the User at index as new (or not new) and notify the Observers
     */
    public void setNew( int index, boolean bIsNew) {

        ((ExtUserConfiguration) m_users.elementAt(index)).setNew(bIsNew);

        if( m_userObservers != null ) {
            Enumeration obsEnum = m_userObservers.elements();
            while( obsEnum.hasMoreElements() ) {
                ((IUserObserver) obsEnum.nextElement()).userChanged();
            }
        }

    }

    /**
     * Mark the User with the given <code>userID</code> as removed (or not removed)
     */
    public void setRemoved(String userID, boolean bIsRemoved) {

        ExtUserConfiguration userConf = getUserById(userID);
        if( userConf != null ) {
            userConf.setRemoved(bIsRemoved);
        }
    }

    /**
     * Toggle the removed flag of the indicated user
     */
    public void toggleRemoved(String userID) {

        ExtUserConfiguration userConf = getUserById(userID);
        if( userConf != null ) {
            userConf.setRemoved(!userConf.isRemoved());
        }

        // Observers are notified even when no user has the given ID and nothing was toggled.
        if( m_userObservers != null ) {
            Enumeration obsEnum = m_userObservers.elements();
            while( obsEnum.hasMoreElements() ) {
                ((IUserObserver) obsEnum.nextElement()).userChanged();
            }
        }
    }

    /**
     * Toggle the removed flag of the indicated user
     */
    public void toggleRemovedByIndex(int index) {

        ExtUserConfiguration userConf = getUserByIndex(index);
        // getUserByIndex never returns null. An index out of range throws
        // ArrayIndexOutOfBoundsException from elementAt before this check is reached.
        if( userConf != null ) {
            userConf.setRemoved(!userConf.isRemoved());
        }

        if( m_userObservers != null ) {
            Enumeration obsEnum = m_userObservers.elements();
            while( obsEnum.hasMoreElements() ) {
                ((IUserObserver) obsEnum.nextElement()).userChanged();
            }
        }
    }

    /**
     * Set the language of the user indicated by <code>index</code>
     */
    public boolean setLanguage(int index, String lang) {

        // This only accepts the names langToString produces for ENGLISH and GERMAN. "Default" and
        // "Unknown" return false and leave the user unchanged.
        if( lang.equals("English") ) {
            setLanguage(index, Language.ENGLISH);
        }
        else if( lang.equals("German") ) {
            setLanguage(index, Language.GERMAN);
        }
        else {
            return false;
        }
        return true;    
    }
    
    /**
     * Check if the specific user has been modified
     */

    public boolean isUserModified(int index) {
        
        return ( ((ExtUserConfiguration) m_users.elementAt(index)).isModified());
    }

    /**
     * Check if the specific user is new
     */
    public boolean isUserNew(int index) {

        return ( ((ExtUserConfiguration) m_users.elementAt(index)).isNew());
    }

    /**
     * Check if the specific user is marked as removed
     */
    public boolean isUserRemoved(int index) {

        return ( ((ExtUserConfiguration) m_users.elementAt(index)).isRemoved());
    }

    /**
     * Add a new ExtUserConfiguration and notify the observers
     */
    public void addUser(String userID) {
        // A user added by ID alone starts with empty name, directory and profile, so checkModel()
        // fails on the empty directory until one is set.
        ExtUserConfiguration  newUser = new ExtUserConfiguration( userID, "", "", "", Language.DEFAULT, false);
        newUser.setNew(true);
        m_users.addElement(newUser);
        
        if( m_userObservers != null ) {
            Enumeration obsEnum = m_userObservers.elements();
            while( obsEnum.hasMoreElements() ) {
                ((IUserObserver) obsEnum.nextElement()).userAdded();
            }
        }
    }

    public void addUser(String userID, String userName, String officeDir, String profileDir, Language lang) {
        ExtUserConfiguration  newUser = new ExtUserConfiguration( userID, userName, officeDir, profileDir, lang, false);
        newUser.setNew(true);
        m_users.addElement(newUser);
        
        if( m_userObservers != null ) {
            Enumeration obsEnum = m_userObservers.elements();
            while( obsEnum.hasMoreElements() ) {
                ((IUserObserver) obsEnum.nextElement()).userAdded();
            }
        }
    }

    /**
     * Unlike the other addUser overloads, this one neither marks the user as new nor copies it.
     * The caller's object is stored as it is.
     */
    public void addUser(ExtUserConfiguration user) {
        m_users.addElement(user);
        
        if( m_userObservers != null ) {
            Enumeration obsEnum = m_userObservers.elements();
            while( obsEnum.hasMoreElements() ) {
                ((IUserObserver) obsEnum.nextElement()).userAdded();
            }
        }
    }
    
    /**
     * Remove the ExtUserConfiguration with the given ID.
     * @param sUserID the ID of the to be removed User
     * @return true for success, false if the User wasn't found
     */
    public boolean removeUser(String sUserID) {
    
        int i;
        int noOfElements = m_users.size();
        int indexOfElement = -1;
        
        
        // Only the first user with a matching ID is removed. Duplicates stay in the model.
        for( i = 0; i < noOfElements && indexOfElement == -1; i ++) {
            
            if( ((UserConfiguration) m_users.elementAt(i)).sUserID.equals(sUserID)) {
                indexOfElement = i;
            }
        }
        if( indexOfElement != -1) {
            m_users.removeElementAt(indexOfElement);
        }
        
        // Observers get userChanged(), not userRemoved(), and they get it even when nothing was
        // removed.
        if( m_userObservers != null ) {
            Enumeration obsEnum = m_userObservers.elements();
            while( obsEnum.hasMoreElements() ) {
                ((IUserObserver) obsEnum.nextElement()).userChanged();
            }
        }
        
        if( indexOfElement == -1) {
            return false;
        }
        
        return true;
    }

    /**
     * Remove the user indicated by <code>index</code> from the model
     */
    public boolean removeUserByIndex(int index) {
    
        m_users.removeElementAt(index);
        
        if( m_userObservers != null ) {
            Enumeration obsEnum = m_userObservers.elements();
            while( obsEnum.hasMoreElements() ) {
                ((IUserObserver) obsEnum.nextElement()).userChanged();
            }
        }
        
        // This test cannot be reached with -1, because removeElementAt(-1) has already thrown.
        // Every index that gets this far returns true.
        if( index == -1) {
            return false;
        }
        
        return true;
    }

    /**
     * Remove a ExtUserConfiguration from the model
     */

    public boolean removeUser(ExtUserConfiguration userToBeRemoved) {

        return removeUser(userToBeRemoved.sUserID);
    }

    /**
     * Get a copy of the user configurations as an array
     */
     
    public ExtUserConfiguration[] getUserConfigs() {
        
        // The array is new, but the entries are the same ExtUserConfiguration objects as in the
        // model, so changing them changes the model.
        ExtUserConfiguration [] userConfigs = new ExtUserConfiguration[m_users.size()];
        m_users.copyInto(userConfigs);
        return userConfigs;
    }
    
    /**
     * Add a new IUserObserver to the model
     */
     
    public synchronized void addObserver(IUserObserver observerToBeAdded) {
        
        m_userObservers.addElement(observerToBeAdded);
    }
    
    /**
     * Remove the given IUserObserver from the model
     */
     
    public synchronized boolean removeObserver(IUserObserver observerToBeRemoved) {
        return m_userObservers.removeElement(observerToBeRemoved);
    }
    
    
    /****************************************************************
     *                                                              *
     *      The following code is used to check the model for       *
     *      inconsistencies                                         *
     *                                                              *
     ****************************************************************
     */
    
    public boolean checkModel() {
    
        resetError();
        // The && stops at the first failing check. When IDs are wrong, directory errors are not
        // reported in the same run.
        if( checkIDs() && checkDirs()) {
            // model is ok
            return true;
        }
        else {
            return false;
        }
    }
    
    private boolean checkIDs() {
    
        boolean bFoundNoError = true;
        boolean bIsEmptyUserIDField = false;
        String sUserIDi, sUserIDj;
        
        // loop through all entries in the table and compare them
        // with all other UserIDs
        int i,j;
        int noOfElements = getNoOfUsers();
        // Scanning stops after the first empty ID or duplicate pair, so at most one problem is
        // recorded. Each pair is compared once: with 4 users that is 6 comparisons.
        for(i = 0; i < noOfElements && bFoundNoError && !bIsEmptyUserIDField; i++) {
        
            sUserIDi = ((ExtUserConfiguration)m_users.elementAt(i)).sUserID;
            if( sUserIDi.equals("") ) {
                bIsEmptyUserIDField = true;
                appendError("checkIDs(): found an emtpty id field");
            }
            
            // An empty ID is also compared against later IDs, so two empty IDs can record both the
            // empty-field error and the identical-ID error.
            for(j=i+1; j < noOfElements && bFoundNoError; j++) {
                
                sUserIDj = ((ExtUserConfiguration)m_users.elementAt(j)).sUserID;
                if( sUserIDi.equals(sUserIDj) ) {
                    bFoundNoError = false;
                    appendError("checkIDs(): found identical ids: " + sUserIDi + "," + sUserIDj);
                }
            }
        }
        
        if( bFoundNoError && !bIsEmptyUserIDField) {
            return true;
        }
        else {
            return false;
        }
    }
    
    private boolean checkDirs() {
    
        boolean bFoundNoError = true;
        boolean bIsEmptyOfficeDirField = false;
        String sOfficeDiri, sOfficeDirj;
        
        // loop through all entries in the table and compare them
        // with all other office directories
        int i,j;
        int noOfElements = getNoOfUsers();
        // This follows the same rules as checkIDs(): an empty office directory or two users
        // sharing one fails the check, and scanning stops at the first problem.
        for(i = 0; i < noOfElements && bFoundNoError && !bIsEmptyOfficeDirField; i++) {
        
            sOfficeDiri = ((ExtUserConfiguration)m_users.elementAt(i)).sOfficeDir;
            if( sOfficeDiri.equals("") ) {
                bIsEmptyOfficeDirField = true;
                appendError("checkDirs(): found empty directory field");
            }
            
            for(j=i+1; j < noOfElements && bFoundNoError; j++) {
                
                sOfficeDirj = ((ExtUserConfiguration)m_users.elementAt(j)).sOfficeDir;
                if( sOfficeDiri.equals(sOfficeDirj) ) {
                    bFoundNoError = false;
                    appendError("checkDirs(): found identical directories: " + sOfficeDiri + "," + sOfficeDirj);
                }
            }
        }
        
        if( bFoundNoError && !bIsEmptyOfficeDirField) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * helper function: adds a new error description to the member variable
     */
    protected void appendError(String err) {
        // Errors accumulate as lines, each prefixed "UserModel: ", until resetError() clears them.
        // checkModel() clears them first.
        m_sLastError = m_sLastError + "UserModel: " + err + "\n";
    }
    
    protected void resetError() {
        m_sLastError = "";
    }
    protected String getLastErrorString() {
        return m_sLastError;
    }


}
