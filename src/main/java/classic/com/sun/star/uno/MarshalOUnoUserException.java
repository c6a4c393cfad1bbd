package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

/** 
 * This marshal function is used to marshal the predefined UNO 
 * exception OUnoUserException.
 */
class MarshalOUnoUserException implements IMarshalFunction
{
    /** 
     * Returns the representing java class object
     * @return Class representing the OUnoUserException class
     */
    public static Class getUserExceptionClass()
    {
        try{
            return Class.forName( "classic.com.sun.star.uno.OUnoUserException" );
        }
        catch( ClassNotFoundException e )
        {
            // This should never happen !!  
            throw new OUnoSystemException( 
                "class classic.com.sun.star.uno.OUnoUserException not found" );
        }
    }
    
    
    /* user exception is encoded as follows:
       string: type
    */
    public void marshal(ORequest request,OObjectHolder object,boolean out)
    {
        if( out )
        {
            // write the exception's name
            Object arguments[] = new Object[] {                    
                new OStringHolder( ((OUnoUserException)object.value).m_name )
            };
            request.marshalArguments(
                types, arguments, OMarshalType.ArgIn | OMarshalType.ArgOut );
        }
        else
        {
            // read the name and store it in a new or the given exception
            OStringHolder name = new OStringHolder();
            Object arguments[] = new Object[] { name  };
            request.unmarshalArguments(
                types, arguments, OMarshalType.ArgIn | OMarshalType.ArgOut );
            // Reuses an exception already placed in the holder by setting only its name, so that
            // its concrete subclass and other fields survive. Otherwise a plain OUnoUserException
            // is created.
            if( object.value == null )
                object.value = new OUnoUserException( name.value );
            else
                ((OUnoUserException)object.value).m_name = name.value;
        }
    }

    /**
     * One in and out string entry, matching the single name argument.
     */
    protected static OMarshalType[] types = new OMarshalType[]
    { 
        new OMarshalType( 
            OMarshalType.TypeString,
            (short) (OMarshalType.ArgIn | OMarshalType.ArgOut),
            null )
    };

}
