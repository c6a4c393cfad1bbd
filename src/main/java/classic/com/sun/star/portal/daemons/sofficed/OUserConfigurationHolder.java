/*
 * Typed holder for UserConfiguration in and out parameters. getValue casts the inherited value
 * field, which is null for an empty holder.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.holder.OObjectHolder;

public class OUserConfigurationHolder extends OObjectHolder
{
    public UserConfiguration getValue() {
        return (UserConfiguration) value;
    }
    
    public OUserConfigurationHolder() {
    }
    
    public OUserConfigurationHolder( UserConfiguration s ) {
        value = s;
    }
}
