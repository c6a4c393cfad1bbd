package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.XInterfaceRemoteStub;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

public class XUserObserverRemoteStub implements IDispatchAble
{
    protected XUserObserver m_reference;

    public XUserObserverRemoteStub( XUserObserver xInterface )
    {
        m_reference = xInterface;
    }

    protected void finalize()
    {
        m_reference.release();
    }

    /**
     * Routes an incoming request by method index. Returns false only for an index this interface
     * does not define, so the caller can report an unknown method.
     */
    public boolean dispatch( short index , ORequest request )
        throws OUnoUserException
    {
        boolean ret = true;
        switch( index )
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
                userLoggedIn( request, m_reference );
                break;
            case 5:
                userLoggedOut( request, m_reference );
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * Unmarshals the User in-argument, calls the local object, then marshals ArgOut and
     * executes to send the reply. The holder must be an OUserHolder so the User marshal function
     * fills it.
     */
    public static void userLoggedIn( ORequest request , XUserObserver x )
    {
        OObjectHolder objectHolder_0 = new OUserHolder();
        Object arguments[] = new Object[]{ objectHolder_0 };
        request.unmarshalArguments(
            userLoggedIn_types, arguments, OMarshalType.ArgIn );

        x.userLoggedIn(
            (User)objectHolder_0.value);
        request.marshalArguments(
            userLoggedIn_types, arguments, OMarshalType.ArgOut );
        request.execute();
    }
    /**
     * Same pattern for the single int argument. The reply carries no values, but it is still sent
     * so the caller's execute returns.
     */
    public static void userLoggedOut( ORequest request , XUserObserver x )
    {
        OIntHolder intHolder_0 = new OIntHolder();
        Object arguments[] = new Object[]{ intHolder_0 };
        request.unmarshalArguments(
            userLoggedOut_types, arguments, OMarshalType.ArgIn );

        x.userLoggedOut(
        intHolder_0.value);
        request.marshalArguments(
            userLoggedOut_types, arguments, OMarshalType.ArgOut );
        request.execute();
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
