/*
 * Unchecked exception for system-level failures that publishes a marshal function and its
 * exception class as statics. The one-argument constructor gives the superclass the fixed text
 * "OUnoSystemException" and keeps the message in m_text. getName therefore returns toString of
 * that, while getText returns the message, which is null after the default constructor.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.sys.IMarshalFunction;

public class OUnoSystemException
    extends RuntimeException
{
    public OUnoSystemException()
    {
        super();
    }

    public OUnoSystemException( String message )
    {
        super( "OUnoSystemException" );
        m_text = message;
    }

    public String getName()
    {
        return toString();
    }

    public String getText()
    {
        return m_text;
    }

    static public IMarshalFunction m_marshalFunction =
        new MarshalOUnoSystemException();
    protected String m_text;
    static public Class CLASS =
        MarshalOUnoSystemException.getSystemExceptionClass();
}
