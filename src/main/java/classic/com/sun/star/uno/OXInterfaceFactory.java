/*
 * Builds the remote objects for XInterface. createStub wraps any interface in a dispatchable
 * XInterfaceRemoteStub. createProxy builds an XInterfaceRemoteProxy for a cid on a given broker.
 * getInterfaceClass loads XInterface by name and turns a missing class into an
 * OUnoSystemException.
 */
package classic.com.sun.star.uno;

import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.ORequestBroker;

class OXInterfaceFactory implements IInterfaceFactory
{
    public static Class getInterfaceClass()
    {
        Class result;
        try
        {
            result = Class.forName( "classic.com.sun.star.uno.XInterface" );
        }
        catch ( ClassNotFoundException exception )
        {
            throw new OUnoSystemException(
                "class classic.com.sun.star.uno.XInterface not found" );
        }
        return result;
    }

    public IDispatchAble createStub( XInterface object )
    {
        // No cast is needed, so any XInterface can be wrapped, unlike in the XFactory variant.
        return new XInterfaceRemoteStub( object );
    }

    public XInterface createProxy( ORequestBroker broker , OCid cid )
    {
        return new XInterfaceRemoteProxy( broker , cid );
    }
}
