package classic.com.sun.star.uno;

import classic.com.sun.star.uno.sys.ORequest;

/** 
 * Stub textual extension helper.
 */
public interface IDispatchAble
{
    /**
     * Calls one of the stub helper functions.
     *@param index The id of the function to be called.
     *@param request The request from the proxy that is associated 
     * with the function call.
     *@return boolean true if the function was dispatched, false if the
     * id is unknown.
     * @throws OUnoUserException The exception that is raised from 
     * executing the function call.
     */
    public boolean dispatch( short index , ORequest request ) 
        throws OUnoUserException;
}
