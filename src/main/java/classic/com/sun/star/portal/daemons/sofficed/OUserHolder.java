/*
 * Typed holder for User parameters. getValue casts the inherited value field and returns null when
 * nothing is set.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.holder.OObjectHolder;

public class OUserHolder extends OObjectHolder
{
    public User getValue() {
        return (User) value;
    }
    
    public OUserHolder() {
    }
    
    public OUserHolder( User s ) {
        value = s;
    }
}
