/*
 * Empty class with no members, used as the OTypeCodeHolder value type.
 */
package classic.com.sun.star.uno.holder;

public class OTypeCode {
}
