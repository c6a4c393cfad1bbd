package classic.com.sun.star.uno;

import classic.com.sun.star.uno.holder.OObjectHolder;

/**
 Use this class to pass in interface parameters. It is similar to
 OObjectHolder which wraps the Object parameters
*/
public class OXInterfaceHolder extends OObjectHolder
{

    /** Creates an empty holder
    */
    public OXInterfaceHolder()
    {
    }

    /** Creates an interface holder
        @param xInterface the parameter value
    */
    public OXInterfaceHolder( XInterface xInterface )
    {
        // A null interface may be stored; the marshaller then sends the invalid cid.
        value = xInterface;
    }

    /** @return the parameter value
    */
    public XInterface getValue()
    {
        // The cast fails if value was set to a non-XInterface through the inherited field.
        return (XInterface) value;
    }
}
