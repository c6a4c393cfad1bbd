/*
 * Carries one XPasswordManager reference in the inherited value field, and getValue casts that
 * field back to the interface type.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.holder.OObjectHolder;


public final class OXPasswordManagerHolder extends OObjectHolder {

  public XPasswordManager getValue() {
    return (XPasswordManager)value;
  }

  public OXPasswordManagerHolder() {
  }

  public OXPasswordManagerHolder( XPasswordManager initialValue ) {
    this.value = initialValue;
  }
}
