/*
 * Empty class with no members, used as the OPrincipalHolder value type.
 */
package classic.com.sun.star.uno.holder;

public class OPrincipal {
}
