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
                types, arguments, OMarshalType.ArgIn | OMarshalType.ArgOut );
        }
        else // read mode
        {
            OStringHolder type = new OStringHolder();
            OStringHolder text = new OStringHolder();

            Object arguments[] = new Object[] { type , text };
            request.unmarshalArguments(
                types, arguments, OMarshalType.ArgIn | OMarshalType.ArgOut );
            object.value = new OUnoSystemException( text.value );
        }
    }

    /**
     * Both entries are in and out, the direction passed to marshal and unmarshal above.
     * Their count must match the two arguments.
     */
    protected static OMarshalType[] types = new OMarshalType[]
    { 
        new OMarshalType( 
            OMarshalType.TypeString,
            (short) (OMarshalType.ArgIn | OMarshalType.ArgOut),
            null ),
        new OMarshalType( 
            OMarshalType.TypeString,
            (short) (OMarshalType.ArgIn | OMarshalType.ArgOut),
            null )
    };
}
