/*
 * Keeps the current users as stored copies, rejects a second user with the same uniqueID, and
 * tells each registered IUserObserver after every add or remove. It also holds one selected user.
 * Every method is synchronized on the model, so counts and indexes stay consistent between calls
 * from different threads.
 */
package com.sun.star.comp.admin.usermon;

import classic.com.sun.star.portal.daemons.sofficed.User;

import java.util.Enumeration;
import java.util.Vector;

/**
 * UserModel represents a vector for users.
 * It keeps copies of the users, the currently selected user and
 * informs its observers about added and removed users.
 */

class UserModel {
    /**
     * Starts with room for 10 users and grows in steps of 5.
     */
    protected Vector      m_users             = new Vector ( 10, 5 );
	protected Vector      m_userObservers     = new Vector (  5, 5 );
    protected User        m_selectedUser;
    
    UserModel() {}
    
	/**
     * clones an user's uniqueId, name, workstation name, login time
     * process CPU and system CPU times, memory.
     */
    protected synchronized User cloneUser( User r ) {
	    // The stored entry is a new User built from these seven fields, separate from the caller's
	    // object.
	    return new User( r.uniqueID, r.sNameOfUser, r.sNameOfWorkstation, 
		                 r.sTimeOfLogin, r.lProcessCPU, r.lSystemCPU, r.lMemory );
    }
	
    public synchronized void addUsers(User[] users){
       for(int i = 0;i < users.length;i++)
        this.addUser(users[i]);
    }

    public synchronized boolean addUser(User user) {
        // hasUniqueId returns false when the id is already stored, so a duplicate is neither added
        // nor reported to observers.
        boolean bReturn = false;    //return value = false = error that the user is allready in User-Vector
                                    //return value = true  = User was added correctly
        if( hasUniqueId( user ) ) {
	        User newUser = cloneUser( user );
            m_users.addElement( newUser );
            // Observers get the caller's user object, not the stored copy.
            if( m_userObservers != null ) {
                Enumeration e = m_userObservers.elements();
        		while ( e.hasMoreElements() ) {
                    ( (IUserObserver)e.nextElement() ).userAdded( user );
        		}
            }
            bReturn = true;
        }
       return bReturn;
    }

    public synchronized boolean removeUser(int userID){
		boolean bSuccess = false;
		// Gives -1 for an unknown id, which returns false without notifying anyone.
		int iIndex = this.getIndexById(userID);
		
		if( iIndex < 0 ){
			bSuccess = false;
		}else{
            m_users.removeElementAt(iIndex);
            m_users.trimToSize();

            Enumeration e;
            if( m_userObservers != null ) {
		        e = m_userObservers.elements();
		        while(e.hasMoreElements()){
			       ((IUserObserver)e.nextElement()).userRemoved(userID);
                }
            }
			bSuccess = true;
        }            
        return bSuccess;
    }

    public synchronized void removeAllUsers(){
        // Walks a copy of the vector because removeUser shrinks m_users during the loop. Walking
        // m_users itself would skip elements.
        Enumeration e = ( (Vector) m_users.clone() ).elements();
		while(e.hasMoreElements()){
			removeUser(((User)e.nextElement()).uniqueID);
        }
    }
    
    public synchronized void addObserver(IUserObserver userObserver) {
        m_userObservers.addElement(userObserver);
    }
	
	public synchronized boolean removeObserver(IUserObserver userObserver){
		return m_userObservers.removeElement(userObserver);
    }

    public synchronized User[] getAllUsers() {
        Enumeration e = m_users.elements();
        // The array is sized from the current count, and the lock keeps that count fixed until the
        // copy is done.
        User[] userList = new User[m_users.size()];
        int i = 0;
        while (e.hasMoreElements()) {
            userList[i] = (User)e.nextElement();
            i++;
        }
        return userList;
    }

    public synchronized User getUserById(int userId) {
        int iLimit = this.getNoOfUsers();
	for(int i = 0; i < iLimit; i++){
            if(((User)m_users.elementAt(i)).uniqueID == userId){
                return ((User)m_users.elementAt(i));
            }
        }
        return null;
    }
    
    public synchronized User getUserByIndex(int index) {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1.
        return ((User)m_users.elementAt(index));
    }

    public synchronized int getIndexById(int userId){
        int iLimit = this.getNoOfUsers();
        int iIndex = -1;
        // Stops at the first match. For stored ids [7, 3], getIndexById(3) gives 1 and
        // getIndexById(9) gives -1.
        for(int i = 0; i < iLimit; i++) {
            if(((User)m_users.elementAt(i)).uniqueID == userId) {
                iIndex = i;
                break;
            }
        }
        return iIndex;
    }

    public synchronized int getNoOfUsers() {
        return m_users.size();
    }
    
    /**
     * removeUser does not reset this field, so it can still hold a user that is no longer in the
     * list.
     */
    public synchronized void setSelectedUser( User selectedUser ) {
        m_selectedUser = selectedUser;
    }
    
    public synchronized User getSelectedUser() {
        return m_selectedUser;
    }

    /**
     * this method checks if a scalar value of a user is unique in a user vector.
     * search is only done for an unique Id.
     */
    public synchronized boolean hasUniqueId( User user ) {
        // Starts true, so an empty model accepts any id. It becomes false only when a stored id
        // matches.
        boolean bFound = true;
        Enumeration e = m_users.elements();
        while ( e.hasMoreElements() ) { 
            if ( ( (User)e.nextElement() ) . uniqueID == user . uniqueID ) {
                bFound = false;
	        break;
	    }
            else {
                bFound = true;
            }
    	}
        return bFound;
    }
}
