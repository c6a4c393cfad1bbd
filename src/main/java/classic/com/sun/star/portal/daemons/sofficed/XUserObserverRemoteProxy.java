package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.XInterfaceRemoteProxy;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

public class XUserObserverRemoteProxy extends XInterfaceRemoteProxy implements XUserObserver
{
    public XUserObserverRemoteProxy( ORequestBroker broker, OCid cid )
    {
        super( broker, cid );
    }

    /**
     * Method index 4 must match the stub's dispatch case for userLoggedIn; indices 1 to 3 are
     * taken by queryInterface, acquire and release.
     */
    public void userLoggedIn( User user )
    {
        Object arguments[] = new Object[]{ new OUserHolder(user) };
        ORequest request = new ORequest(
                m_ctx.getBroker(),
                m_ctx.getCid(),
                (short)4,
                Integer.MIN_VALUE );

        // The last argument selects a direction: ArgIn marshals the in-parameters before the call,
        // and ArgOut unmarshals the out-parameters afterwards. This types table must describe the
        // arguments array in the same order and number.
        request.marshalArguments(
            userLoggedIn_types, arguments, OMarshalType.ArgIn );
        request.execute();
        // Called after execute so that an exception raised on the remote side reaches the caller
        // before any out-values are read.
        request.getUserException();
        request.unmarshalArguments(
            userLoggedIn_types, arguments, OMarshalType.ArgOut );
    }

    /**
     * Uses index 5, which matches the stub's dispatch case for userLoggedOut.
     */
    public void userLoggedOut( int userLo )
    {
        Object arguments[] = new Object[]{ new OIntHolder(userLo) };
        ORequest request = new ORequest(
                m_ctx.getBroker(),
                m_ctx.getCid(),
                (short)5,
                Integer.MIN_VALUE );

        request.marshalArguments(
            userLoggedOut_types, arguments, OMarshalType.ArgIn );
        request.execute();
        request.getUserException();
        request.unmarshalArguments(
            userLoggedOut_types, arguments, OMarshalType.ArgOut );
    }


    /** The following are types of functions parameters.
      * This array is used to marshal/unmarshal the parameter of the
      * userLoggedIn function.
      */
    protected final static OMarshalType   userLoggedIn_types[] =
        new OMarshalType[]
    {
            new OMarshalType(
            OMarshalType.TypeStruct,
            OMarshalType.ArgIn,
            User.m_marshalFunction )
    };

    /** The following are types of functions parameters.
      * This array is used to marshal/unmarshal the parameter of the
      * userLoggedOut function.
      */
    protected final static OMarshalType   userLoggedOut_types[] =
        new OMarshalType[]
    {
            new OMarshalType(
            OMarshalType.TypeULong,
            OMarshalType.ArgIn,
            null )
    };
}
