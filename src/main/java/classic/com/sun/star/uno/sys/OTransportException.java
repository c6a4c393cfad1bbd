/*
 * Checked exception type with no fields or added behaviour.
 */
package classic.com.sun.star.uno.sys;

public class OTransportException
	extends Exception
{
}
