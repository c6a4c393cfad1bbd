package com.sun.star.comp.admin.usermon;

import classic.com.sun.star.portal.daemons.sofficed.User;

/**
 * This interface us used by UserModel to inform it's observers about
 * model changes (usage by Gamma-Pattern MVC).
 * The observers normally are TableUserView and UserMonitor.
 *
 * @see      com.sun.star.comp.admin.usermon.TableUserView
 * @see      com.sun.star.comp.admin.usermon.UserModel
 */

interface IUserObserver {
    /**
     * Receives the User exactly as it was passed to UserModel.addUser, not the copy the model
     * stores.
     */
    void userAdded      (User user);
    /**
     * Only the id is passed, because the user has already been taken out of the model when this is
     * called.
     */
    void userRemoved    (int userID);
    void userChanged    (User user);
}
