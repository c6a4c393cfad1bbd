package classic.com.sun.star.uno;

import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.ORequestBroker;

/**
 * The textual extension interface, which should be implemented to create 
 * additional UNO proxies and stubs. 
 * After that these proxies and stubs can be bound to the environment.
 */
public interface IInterfaceFactory
{
    
    /**
     *Create a proxy.
     *@param broker The underlying broker class.
     *@param cid The cid for this proxy.
     *@return XInterface The newly created proxy.     
     */
    public XInterface createProxy( ORequestBroker broker , OCid cid );
    
    /**
     *Create a stub.
     *@param xinterface The reference for this specific stub.
     *@return IDispatchAble The newly created stub.
     */
    public IDispatchAble createStub( XInterface xinterface );
}
