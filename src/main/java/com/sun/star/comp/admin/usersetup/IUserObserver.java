/*
 * Callbacks for being told that a user was added, removed or changed.
 */
package com.sun.star.comp.admin.usersetup;

interface IUserObserver {
    public void userAdded();
    public void userRemoved();
    public void userChanged();
}
