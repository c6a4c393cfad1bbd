/*
 * Turns button actions and table selection into edits of a UserModel, then pushes pending edits to
 * the installer. valueChanged records the selected row range, which addUser() and removeUser() act
 * on. Edits only set flags or change model rows until applyChanges() walks the model and calls the
 * installer's remove, add or modify for each flagged user. It clears the flags that succeed and
 * collects failure text for getLastErrorString().
 */
package com.sun.star.comp.admin.usersetup;

import classic.com.sun.star.portal.daemons.sofficed.ResultOfInstallation;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class UserController implements ListSelectionListener {
	UserModel   m_model;
	UserSetup	m_installer;
	/**
	 * A value of -1 means no row has been selected yet, and emptying the selection does not reset
	 * it.
	 */
	int			m_firstSelectedRow = -1;
	int			m_lastSelectedRow  = -1; 
    protected String m_sLastError="";
	
	public UserController( UserModel model, UserSetup installer) {
		m_model = model;
		m_installer = installer;
	}
		
	public void addUser() {
		// With a row selected, the new entry has an empty ID, name and office directory but copies
		// that row's profile and language. Otherwise an entry with only an empty ID is added.
		if( m_firstSelectedRow != -1 ) {
			m_model.addUser( "", "", "", m_model.getProfile( m_firstSelectedRow ), m_model.getLanguageId( m_firstSelectedRow ));
		}
		else {
			m_model.addUser( "" );
		}
	}
	
	public void addUser(String sUserID) {
		m_model.addUser( sUserID );
	}
	
	public void addFromFile() {
	    System.out.println("addFromFile() called...");
	}
	
	public void removeUser( String sUserID ) {
		m_model.setRemoved( sUserID, true );
	}
	
	public void removeUser() {
		String sUserID = null;
		
		// only if a row is selected
		if( m_firstSelectedRow != -1 ) {
			// is the user a new one?
			if( m_model.isUserNew( m_firstSelectedRow ) ) {
				m_model.removeUserByIndex( m_firstSelectedRow );
                		if( m_model.getNoOfUsers() <= m_firstSelectedRow ) {
                   			m_firstSelectedRow = -1;
                   			return;
                		}
			}
			// not new
			else {
				sUserID = m_model.getID(m_firstSelectedRow);
				// no ID yet: toggle by index
				if( sUserID.equals("") ) {
					m_model.toggleRemovedByIndex( m_firstSelectedRow );
					return;
				}
				m_model.toggleRemoved( sUserID ); 
			}
		}
	}
	
	public String[] getUserIds() {
		ExtUserConfiguration[] userCfgs = m_model.getUserConfigs();
		int	   length = userCfgs.length;
		String userIds[] = new String[ length ];
		
		for( int i=0; i<length; i++ ) {
			userIds[i] = userCfgs[i].sUserID;
		}
		
		return( userIds );
	}

	public boolean applyChanges() {
		boolean	bRet   = true;
		int	i=0, numberOfUsers;
		
        resetError();

	    // A failed model check stops before any installer call and keeps the model's error text.
	    if( m_model.checkModel() == false ) {
            appendError( "checkModel() failed:" + m_model.getLastErrorString() );
            return false;
        }
		
		numberOfUsers = m_model.getNoOfUsers();
		
		for( i=0; i<numberOfUsers; i++ ) {
			ExtUserConfiguration userCfg = m_model.getUserByIndex( i );
			
			// Flags are checked in the order removed, new, modified, so a removed entry is never
			// also installed or modified in the same pass.
			if( userCfg.isRemoved() ) {
				System.out.println( "Removing user:" );
				System.out.println( userCfg.sUserID + "," + userCfg.sUserName + "," + userCfg.sOfficeDir + userCfg.sProfile + "," + userCfg.eLanguage  );
				ResultOfInstallation result = m_installer.getUserInstaller().removeUser( userCfg.sUserID );
				
				if( result == ResultOfInstallation.OK ) {
					m_model.removeUser( userCfg );
					// After a successful removal the count is re-read and i steps back, so the
					// loop examines index i again. For example, after removing index 1 of 3, the
					// loop next visits whatever the model now holds at index 1.
					i--;
					numberOfUsers = m_model.getNoOfUsers();
				}
                else {
                    appendError( "Could not remove user '" + userCfg.sUserID + "'" );
                }

				// bRet only goes from true to false, so one failure makes the whole call return
				// false while the remaining users are still processed. Failed entries keep their
				// flags for a later apply.
				if( bRet )
					bRet = (result == ResultOfInstallation.OK);
				
				if( m_model.getNoOfUsers() <= m_firstSelectedRow ) {
					m_firstSelectedRow = -1;
				}
			}
			else if( userCfg.isNew() ) {
				System.out.println( "Installing user:" );
				System.out.println( userCfg.sUserID + "," + userCfg.sUserName + "," + userCfg.sOfficeDir + userCfg.sProfile + "," + userCfg.eLanguage  );
				ResultOfInstallation result = m_installer.getUserInstaller().addUser( userCfg, false );
				
				if( bRet )
					bRet = (result == ResultOfInstallation.OK);
				
				if( result == ResultOfInstallation.OK ) {
					m_model.setNew( i, false );
					m_model.setModified( i, false );
				}
                else {
                    appendError( "Could not install user '" + userCfg.sUserID + "'" );
                }
			}
			else if( userCfg.isModified() ) {
				System.out.println( "Modifing user:" );
				System.out.println( userCfg.sUserID + "," + userCfg.sUserName + "," + userCfg.sOfficeDir + "," + userCfg.sProfile + "," + userCfg.eLanguage  );
				ResultOfInstallation result = m_installer.getUserInstaller().modifyUser( userCfg, false );
				
				if( bRet )
					bRet = (result == ResultOfInstallation.OK);
				
				if( result == ResultOfInstallation.OK ) {
					m_model.setModified( i, false );
				}
                else {
                    appendError( "Could not modify user '" + userCfg.sUserID + "'" );
                }
			}
		}
		
		return( bRet );
	}

    protected void appendError( String msg ) {
        m_sLastError = m_sLastError + "UserController: " + msg + "\n";
    }

    protected void resetError() {
        m_sLastError = "";
    }

    public String getLastErrorString() {
        return m_sLastError;
    }

	public void valueChanged(ListSelectionEvent e) {
		// an empty selection keeps the last selected rows
		ListSelectionModel lsm = (ListSelectionModel)e.getSource();
		if( !lsm.isSelectionEmpty() ) {
			m_firstSelectedRow = lsm.getMinSelectionIndex();
			m_lastSelectedRow  = lsm.getMaxSelectionIndex();
		}
		
	}
}
