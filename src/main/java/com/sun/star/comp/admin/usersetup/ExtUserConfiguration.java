/*
 * Extends a UserConfiguration with three pending-change flags: modified, new and removed.
 * UserController.applyChanges reads them to decide what to send to the installer, and
 * MarkModifiedCellRenderer reads them to colour a row. The flags are plain fields with no checks
 * between them, so one record can carry several at once. All three start false unless the last
 * constructor is given isModified.
 */
package com.sun.star.comp.admin.usersetup;

import classic.com.sun.star.portal.daemons.sofficed.Language;
import classic.com.sun.star.portal.daemons.sofficed.UserConfiguration;

class ExtUserConfiguration extends UserConfiguration {
    boolean m_isModified = false;
    boolean m_isNew      = false;
    boolean m_isRemoved  = false;

    public ExtUserConfiguration(String sUserID, String sUserName, String sOfficeDir, String sProfile, Language eLanguage, 
				boolean bInstallationHasBeenCompleted) {
	super( sUserID, sUserName, sOfficeDir, sProfile, eLanguage, 
	      		bInstallationHasBeenCompleted );
	m_isModified = false;
    }
    
    /**
     * Copies the six base fields of an existing configuration into a new object, with every flag
     * starting false.
     */
    public ExtUserConfiguration( UserConfiguration userCfg ) {
	    super( userCfg.sUserID, userCfg.sUserName, userCfg.sOfficeDir, userCfg.sProfile, userCfg.eLanguage, userCfg.bInstallationHasBeenCompleted );
        m_isModified = false;
    }

    public ExtUserConfiguration(String sUserID, String sUserName, String sOfficeDir, String sProfile, Language eLanguage, 
				boolean bInstallationHasBeenCompleted,
				boolean isModified) {
	super( sUserID, sUserName, sOfficeDir, sProfile, eLanguage, 
	      		bInstallationHasBeenCompleted );
	m_isModified = isModified;
    }

    public void setModified( boolean isModified ) {
	m_isModified = isModified;
    }

    public boolean isModified() {
	return m_isModified;
    }

    public void setNew( boolean isNew ) {
	m_isNew = isNew;
    }

    public boolean isNew() {
	return m_isNew;
    }

    public void setRemoved( boolean isRemoved ) {
	m_isRemoved = isRemoved;
    }

    public boolean isRemoved() {
	return m_isRemoved;
    }
}
