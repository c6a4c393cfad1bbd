/*
 * Checked exception identified by a name rather than a message: the superclass message stays null,
 * and getName returns the name passed in. m_marshalFunction and CLASS are set up once, when the
 * class initializes.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.sys.IMarshalFunction;

public class OUnoUserException extends Exception
{
    public OUnoUserException( String name )
    {
        super();
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    static public IMarshalFunction m_marshalFunction =
        new MarshalOUnoUserException();
    static public Class CLASS =
        MarshalOUnoUserException.getUserExceptionClass();
    protected String m_name;
}
