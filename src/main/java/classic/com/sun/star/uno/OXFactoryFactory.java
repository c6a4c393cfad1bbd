/*
 * Builds the remote objects for XFactory. createStub wraps a local factory in a dispatchable
 * XFactoryRemoteStub. createProxy builds an XFactoryRemoteProxy for a cid on a given broker.
 * getInterfaceClass loads XFactory by name and turns a missing class into an OUnoSystemException.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.ORequestBroker;

class OXFactoryFactory implements IInterfaceFactory
{
    public static Class getInterfaceClass()
    {
        Class result;
        try
        {
            result = Class.forName( "classic.com.sun.star.uno.XFactory" );
        }
        catch( ClassNotFoundException exception )
        {
            throw new OUnoSystemException(
                "class classic.com.sun.star.uno.XFactory not found" );
        }
        return result;
    }

    public IDispatchAble createStub( XInterface object )
    {
        // The cast requires the object to implement XFactory; a plain XInterface throws
        // ClassCastException here.
        return new XFactoryRemoteStub( (XFactory) object );
    }

    public XInterface createProxy( ORequestBroker broker , OCid cid )
    {
        return new XFactoryRemoteProxy( broker , cid );
    }
}
