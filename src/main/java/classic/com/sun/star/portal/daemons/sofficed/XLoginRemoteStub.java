package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.XInterfaceRemoteStub;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

/**
 * Implementation for a remote stub object.<br>
 * The generated remote stub handles a remote call for the interface <code>classic.com.sun.star.portal.daemons.sofficed.XLogin</code>.
 *
 */
public class XLoginRemoteStub implements IDispatchAble
{
    public XLoginRemoteStub(XLogin xReference)
    {
        super();
        // The stub keeps the reference it was given and forwards every call to it; the reference
        // is not checked for null.
        this.m_reference = xReference;
    }
    /**
     * Releases the remote reference.
     */
    protected void finalize()
    {
        // The reference is released when the stub is garbage-collected, because the stub holds it
        // for remote callers. A null reference would throw here.
        m_reference.release();
    }

    /**
     * Takes a request and dispatches to the appropriate method.<br>
     * This method is called, if a request arrives at the server.
     *
     * @return true, if the method id is known and the request has been dispatched.
     * @param methodId   the method id of the request for the interface.
     * @param request    the request to dispatch.
     * @exception OUnoUserException  this exception is thrown, if a called method throws a <code>OUnoUserException</code>.
     */
    public boolean dispatch(short methodId, ORequest request) throws OUnoUserException
    {
        // These ids are the contract with XLoginRemoteProxy: 1 to 3 go to the base interface
        // helpers, and 4 to 7 go to this interface's methods.
        switch( methodId )
        {
            case 1:
                XInterfaceRemoteStub.queryInterface(request, m_reference);
                break;
            case 2:
                XInterfaceRemoteStub.acquire(request, m_reference);
                break;
            case 3:
                XInterfaceRemoteStub.release(request, m_reference);
                break;
            case 4:
                installationHasBeenCompleted(request, m_reference);
                break;
            case 5:
                completeInstallation(request, m_reference);
                break;
            case 6:
                login(request, m_reference);
                break;
            case 7:
                getQualifiedNameOfUser(request, m_reference);
                break;
            default:
                // An unknown id is reported as not dispatched by returning false instead of
                // throwing.
                return false;
        }
        return true;
    }
    
    /**
     * Unmarshals the arguments, calls the method installationHasBeenCompleted
     * on the referenced instance and marshals return
     * and the out or inout parameters into a request.
     * @param request    the request, which proposes the method call.
     * @param reference  the instance, on which the method should be called.
     */
    public static void installationHasBeenCompleted(ORequest request, XLogin reference)
    {
        OStringHolder p_userID = new OStringHolder();
        OBooleanHolder h_result = new OBooleanHolder();
        Object[] args = new Object[ 2 ];
        args[ 0 ] = p_userID;
        args[ 1 ] = h_result;

        // The holders are filled from the request before the call, in the same index order the
        // proxy used when it marshalled them.
        request.unmarshalArguments(installationHasBeenCompleted_types, args, OMarshalType.ArgIn);

        h_result.value =  reference.installationHasBeenCompleted(p_userID.value
			);

        // The same args array, which now holds the result, is marshalled back and sent with
        // execute.
        request.marshalArguments(installationHasBeenCompleted_types, args, OMarshalType.ArgOut);
        request.execute();
    }
    /**
     * Unmarshals the arguments, calls the method completeInstallation
     * on the referenced instance and marshals return
     * and the out or inout parameters into a request.
     * @param request    the request, which proposes the method call.
     * @param reference  the instance, on which the method should be called.
     */
    public static void completeInstallation(ORequest request, XLogin reference)
    {
        OStringHolder p_userID = new OStringHolder();
        OStringHolder p_sProfile = new OStringHolder();
        Object[] args = new Object[ 2 ];
        args[ 0 ] = p_userID;
        args[ 1 ] = p_sProfile;

        request.unmarshalArguments(completeInstallation_types, args, OMarshalType.ArgIn);

        reference.completeInstallation(p_userID.value
			, p_sProfile.value
			);

        request.marshalArguments(completeInstallation_types, args, OMarshalType.ArgOut);
        request.execute();
    }
    /**
     * Unmarshals the arguments, calls the method login
     * on the referenced instance and marshals return
     * and the out or inout parameters into a request.
     * @param request    the request, which proposes the method call.
     * @param reference  the instance, on which the method should be called.
     */
    public static void login(ORequest request, XLogin reference)
    {
        OStringHolder p_login = new OStringHolder();
        OStringHolder p_sFileserver = new OStringHolder();
        OStringHolder p_password = new OStringHolder();
        OStringHolder p_sUserID = new OStringHolder();
        OObjectHolder h_result = new OObjectHolder();
        Object[] args = new Object[ 5 ];
        // The holder order login, sFileserver, password, sUserID must match the proxy's args
        // order; otherwise the values reach the wrong parameters.
        args[ 0 ] = p_login;
        args[ 1 ] = p_sFileserver;
        args[ 2 ] = p_password;
        args[ 3 ] = p_sUserID;
        args[ 4 ] = h_result;

        request.unmarshalArguments(login_types, args, OMarshalType.ArgIn);

        h_result.value =  reference.login(p_login.value
			, p_sFileserver.value
			, p_password.value
			, p_sUserID.value
			);

        request.marshalArguments(login_types, args, OMarshalType.ArgOut);
        request.execute();
    }
    /**
     * Unmarshals the arguments, calls the method getQualifiedNameOfUser
     * on the referenced instance and marshals return
     * and the out or inout parameters into a request.
     * @param request    the request, which proposes the method call.
     * @param reference  the instance, on which the method should be called.
     */
    public static void getQualifiedNameOfUser(ORequest request, XLogin reference)
    {
        OStringHolder p_sUserID = new OStringHolder();
        OStringHolder h_result = new OStringHolder();
        Object[] args = new Object[ 2 ];
        args[ 0 ] = p_sUserID;
        args[ 1 ] = h_result;

        request.unmarshalArguments(getQualifiedNameOfUser_types, args, OMarshalType.ArgIn);

        h_result.value =  reference.getQualifiedNameOfUser(p_sUserID.value
			);

        request.marshalArguments(getQualifiedNameOfUser_types, args, OMarshalType.ArgOut);
        request.execute();
    }
    
    /**
     * This reference is set once in the constructor and released in finalize.
     */
    protected XLogin m_reference;
    
    /**
     * These tables must stay identical to the ones in XLoginRemoteProxy, because both sides decode
     * the same request with them.
     */
    protected static final OMarshalType[] installationHasBeenCompleted_types = { 
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeBool, OMarshalType.ArgOut, null )
    };
    
    protected static final OMarshalType[] completeInstallation_types = { 
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null )
    };
    
    protected static final OMarshalType[] login_types = { 
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeEnum, OMarshalType.ArgOut, ResultOfLogin.m_marshalFunction)
    };
    
    protected static final OMarshalType[] getQualifiedNameOfUser_types = { 
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgOut, null )
    };
    
}
