package com.sun.star.comp.admin.usermon;

import classic.com.sun.star.portal.daemons.sofficed.XMonitor;

class UserController {
    /**
     * The same model the view observes; the selected user is set from the table.
     */
    UserModel   m_users;
    XMonitor    m_daemonMonitor;

    /**
     * UserController acts as update manager to an UserModel class.
     * it implements only an killSelectedUser which asks the given
     * monitor to kill the UserModel's selected user.
     *
     * @param users         an UserModel Class as a system user container.
     * @param daemonMonitor XMonitor Interface which represents a CORBA
     *                      monitor.
     */
    UserController( UserModel users , XMonitor daemonMonitor ) {
        m_users = users;
        m_daemonMonitor = daemonMonitor;
    }

    /**
     * Does nothing when no user is selected; the model itself is not changed here.
     */
    public void killSelectedUser() {
        int nUserID = -1;
        if ( m_users.getSelectedUser() != null ) {
            nUserID = m_users.getSelectedUser().uniqueID;
            m_daemonMonitor.killUser( nUserID );
        }
    }
}
