package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.XInterfaceRemoteProxy;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

/**
 * Implementation for a remote proxy object.<br>
 * The generated remote proxy representing the interface <code>classic.com.sun.star.portal.daemons.sofficed.XLogin</code>.
 * This remote proxy sends calls as requests to another process.
 */
public class XLoginRemoteProxy extends XInterfaceRemoteProxy implements XLogin
{
    public XLoginRemoteProxy(ORequestBroker broker, OCid cid)
    {
        super(broker, cid);
    }
    /**
     * Returns true, if the installation has been completed.
     *
     * <p>
     * This method can be used to check for a user, whether he has completed his first installation
     * on the server. This method is called, after a user has logged in, otherwise the
     * result is not well defined.
     * </p>
     * @returns true, if the installation has been completed, false if the user hasn't completed the installation yet.
     * @param userID      the userid of a user for requesting the installation state.
     *
     */
    public boolean installationHasBeenCompleted(String userID)
    {
        // The holder receives the result. It sits last in args, which matches the last entry of
        // the type table.
        OBooleanHolder h_result = new OBooleanHolder();
        Object[] args = new Object[ 2 ];
        args[ 0 ] = new OStringHolder(userID);
        args[ 1 ] = h_result;

        // Method id 4 must equal the case in XLoginRemoteStub.dispatch that calls
        // installationHasBeenCompleted. Ids 1 to 3 are taken by the base interface calls.
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)4, 0);
        // The type table is matched to args entry by entry, so the array length and order must
        // agree with the table.
        request.marshalArguments(installationHasBeenCompleted_types, args, OMarshalType.ArgIn);
        // The call goes to the broker and fills in the reply before the result is read below.
        request.execute();
        // This is called before unmarshalling, so that a user exception carried by the reply can
        // surface first.
        request.getUserException();
        request.unmarshalArguments(installationHasBeenCompleted_types, args, OMarshalType.ArgOut);

        // If the reply leaves the holder untouched, this returns the holder's default value.
        return h_result.value;
    }
    /**
     * Completes the installation using the given user information.
     *
     * <p>
     * This function is called, if a user wants to run through the configuration procedure.
     * The user might have changed some of his information, so the file should be updated
     * to these new values.
     * </p>
     * @param userID      the userid of a user for requesting the installation state.
     * @param sProfile    the profile that the user wants to use.
     */
    public void completeInstallation(String userID, String sProfile)
    {
        Object[] args = new Object[ 2 ];
        args[ 0 ] = new OStringHolder(userID);
        args[ 1 ] = new OStringHolder(sProfile);

        // Method id 5 must match the completeInstallation case in the stub's dispatch.
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)5, 0);
        request.marshalArguments(completeInstallation_types, args, OMarshalType.ArgIn);
        request.execute();
        request.getUserException();
        // There is no out value, but the reply is still unmarshalled with the same table.
        request.unmarshalArguments(completeInstallation_types, args, OMarshalType.ArgOut);

        return ;
    }
    /**
     * Logs the user in, if the provided information is sufficient. 
     * 
     * <p>
     * The login function checks, whether the given information is sufficient for a login.
     * If the login is performed, a certain profile/environment is loaded for the user,
     * depending on the given information.
     * </p>
     * @param sFileserver a user might provide the fileserver on which his installation takes place. 
     * @param login       the login name of the user.
     * @param password    the password for the user.
     * @param sUserID     this value can be set, if the unique userid is already known, otherwise
     *                    ignore it.
     * @returns enum      the result of the login can be quested from an ResultOfLogin enumeration, see there.
     */
    public ResultOfLogin login(String login, String sFileserver, String password, String sUserID)
    {
        OObjectHolder h_result = new OObjectHolder();
        // The argument order here is login, sFileserver, password, sUserID. The stub reads its
        // holders in this same order, so both sides must change together.
        Object[] args = new Object[ 5 ];
        args[ 0 ] = new OStringHolder(login);
        args[ 1 ] = new OStringHolder(sFileserver);
        args[ 2 ] = new OStringHolder(password);
        args[ 3 ] = new OStringHolder(sUserID);
        args[ 4 ] = h_result;

        // Method id 6 must match the login case in the stub's dispatch.
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)6, 0);
        request.marshalArguments(login_types, args, OMarshalType.ArgIn);
        request.execute();
        request.getUserException();
        request.unmarshalArguments(login_types, args, OMarshalType.ArgOut);

        // The cast fails with a ClassCastException if the holder ends up with a value that is not
        // a ResultOfLogin; a null value is returned as null.
        return (ResultOfLogin) h_result.value;
    }
    /**
     * Provides the full name of the user who is logged in.
     * 
     * @returns sName     full name of the user.
     * @param sUserID     this value can be set, if the unique userid is already known, otherwise
     *                    ignore it.
     */
    public String getQualifiedNameOfUser(String sUserID)
    {
        OStringHolder h_result = new OStringHolder();
        Object[] args = new Object[ 2 ];
        args[ 0 ] = new OStringHolder(sUserID);
        args[ 1 ] = h_result;

        // Method id 7 must match the getQualifiedNameOfUser case in the stub's dispatch.
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)7, 0);
        request.marshalArguments(getQualifiedNameOfUser_types, args, OMarshalType.ArgIn);
        request.execute();
        request.getUserException();
        request.unmarshalArguments(getQualifiedNameOfUser_types, args, OMarshalType.ArgOut);

        return h_result.value;
    }
    
    /**
     * Each entry describes args at the same index. ArgIn marks the input argument and ArgOut
     * the result. This table must stay identical to the one in XLoginRemoteStub.
     */
    protected static final OMarshalType[] installationHasBeenCompleted_types = { 
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeBool, OMarshalType.ArgOut, null )
    };
    
    protected static final OMarshalType[] completeInstallation_types = { 
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null )
    };
    
    /**
     * Only the last entry carries a marshal function, the one for ResultOfLogin; the string
     * entries pass null.
     */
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
