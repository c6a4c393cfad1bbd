package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

/** 
  * This marshal function is used to marshal the predefined UNO 
  * exception OUnoSystemException.
  */
class MarshalOUnoSystemException implements IMarshalFunction
{
    /** 
      * Returns the representing java class object
      * @return Class representing the OUnoSystemException class
      */
    public static Class getSystemExceptionClass()
    {
        try{
            return Class.forName( "classic.com.sun.star.uno.OUnoSystemException" );
        }
        catch( ClassNotFoundException e )
        {
            // This should never happen !!  
            throw new OUnoSystemException( 
                "class classic.com.sun.star.uno.OUnoSystemException not found" );
        }
    }
    
    
    /* exception is encoded as follows:
          string: type 
          string: text
    */
    public void marshal(ORequest request,OObjectHolder object,boolean out)
    {
        // The write side sends two strings, but the read side rebuilds the exception from the text
        // only. The transmitted type string is read and then discarded.
        if( out ) // write mode 
        {
            Object arguments[] = new Object[] {                    
                    new OStringHolder(((OUnoSystemException)object.value).toString()),
                    new OStringHolder(((OUnoSystemException)object.value).m_text)
            };
            request.marshalArguments(
                types, arguments, 3 );
        }
        else // read mode
        {
            OStringHolder m_type = new OStringHolder();
            OStringHolder m_text = new OStringHolder();

            Object arguments[] = new Object[] { m_type , m_text };
            request.unmarshalArguments(
                types, arguments, 3 );
            object.value = new OUnoSystemException( m_text.value );
        }
    }

    /**
     * Both entries use direction 3, which is the value passed to marshal and unmarshal above.
     * Their count must match the two arguments.
     */
    protected static OMarshalType[] types = new OMarshalType[]
    { 
        new OMarshalType( 
            (short)18,
            (short)3,
            null ),
        new OMarshalType( 
            (short)18,
            (short)3,
            null )
    };
}
