/*
 * Server side of XMonitor. dispatch maps the method id of an incoming request to a static handler.
 * The handler creates empty holders, lets the request fill the in values, calls the local
 * XMonitor, writes the out values and the result, and sends the reply with execute. Ids 1 to 3 go
 * to the generic XInterface handlers, and ids 4 to 9 match those the proxy sends. The handlers
 * reuse XMonitorRemoteProxy's tables, so each args array must follow the order of its table.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.XInterfaceRemoteStub;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

/**
 * Implementation for a remote stub object.<br>
 * The generated remote stub handles a remote call for the interface <code>classic.com.sun.star.portal.daemons.sofficed.XMonitor</code>.
 */
public class XMonitorRemoteStub implements IDispatchAble
{
    public XMonitorRemoteStub(XMonitor xReference)
    {
        super();
        // Held until finalize, which calls release on it.
        this.m_reference = xReference;
    }

    protected void finalize()
    {
        // Runs when the stub is garbage collected and gives back its reference to the target.
        m_reference.release();
    }

    /**
     * Returns false for an unknown id, which ORequest.execute answers with an unknown object or
     * method system exception; it returns true once a handler has returned.
     */
    public boolean dispatch(short methodId, ORequest request) throws OUnoUserException
    {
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
                login(request, m_reference);
                break;
            case 5:
                addObserver(request, m_reference);
                break;
            case 6:
                removeObserver(request, m_reference);
                break;
            case 7:
                getSeqOfUsers(request, m_reference);
                break;
            case 8:
                forceUpdate(request, m_reference);
                break;
            case 9:
                killUser(request, m_reference);
                break;
            default:
                return false;
        }
        return true;
    }

    public static void login(ORequest request, XMonitor reference)
    {
        // The holders start empty; unmarshalArguments fills only the entries whose direction has
        // the ArgIn bit, here the two strings.
        OStringHolder p_userName = new OStringHolder();
        OStringHolder p_password = new OStringHolder();
        OObjectHolder h_result = new OObjectHolder();
        Object[] args = new Object[] { p_userName, p_password, h_result };

        request.unmarshalArguments(XMonitorRemoteProxy.login_types, args, OMarshalType.ArgIn);
        h_result.value = reference.login(p_userName.value, p_password.value);
        // On a received request the first marshalArguments starts the reply with a fresh data
        // buffer before writing the result; execute then sends it if the caller waits.
        request.marshalArguments(XMonitorRemoteProxy.login_types, args, OMarshalType.ArgOut);
        request.execute();
    }

    public static void addObserver(ORequest request, XMonitor reference)
    {
        OObjectHolder p_xObserver = new OObjectHolder();
        OIntHolder h_result = new OIntHolder();
        Object[] args = new Object[] { p_xObserver, h_result };

        request.unmarshalArguments(XMonitorRemoteProxy.addObserver_types, args, OMarshalType.ArgIn);
        // A RuntimeException from this cast or the call is turned by ORequest.execute into a
        // system exception reply.
        h_result.value = reference.addObserver((XUserObserver) p_xObserver.value);
        request.marshalArguments(XMonitorRemoteProxy.addObserver_types, args, OMarshalType.ArgOut);
        request.execute();
    }

    public static void removeObserver(ORequest request, XMonitor reference)
    {
        OIntHolder p_ID = new OIntHolder();
        Object[] args = new Object[] { p_ID };

        request.unmarshalArguments(XMonitorRemoteProxy.removeObserver_types, args, OMarshalType.ArgIn);
        reference.removeObserver(p_ID.value);
        // This table has no ArgOut entry, so nothing is written, but the empty reply is still
        // started and sent, which lets a waiting caller return.
        request.marshalArguments(XMonitorRemoteProxy.removeObserver_types, args, OMarshalType.ArgOut);
        request.execute();
    }

    public static void getSeqOfUsers(ORequest request, XMonitor reference)
    {
        OObjectHolder h_result = new OObjectHolder();
        Object[] args = new Object[] { h_result };

        // getSeqOfUsers_types has no ArgIn entry, so this reads nothing; the step is kept so every
        // handler has the same shape.
        request.unmarshalArguments(XMonitorRemoteProxy.getSeqOfUsers_types, args, OMarshalType.ArgIn);
        h_result.value = reference.getSeqOfUsers();
        request.marshalArguments(XMonitorRemoteProxy.getSeqOfUsers_types, args, OMarshalType.ArgOut);
        request.execute();
    }

    public static void forceUpdate(ORequest request, XMonitor reference)
    {
        // The holder is passed to the implementation itself; the in-out struct entry is read into
        // it and then written back from it, so changes the implementation makes reach the caller.
        OUserHolder p_user = new OUserHolder();
        OObjectHolder h_result = new OObjectHolder();
        Object[] args = new Object[] { p_user, h_result };

        request.unmarshalArguments(XMonitorRemoteProxy.forceUpdate_types, args, OMarshalType.ArgIn);
        h_result.value = reference.forceUpdate(p_user);
        request.marshalArguments(XMonitorRemoteProxy.forceUpdate_types, args, OMarshalType.ArgOut);
        request.execute();
    }

    public static void killUser(ORequest request, XMonitor reference)
    {
        OIntHolder p_userID = new OIntHolder();
        Object[] args = new Object[] { p_userID };

        request.unmarshalArguments(XMonitorRemoteProxy.killUser_types, args, OMarshalType.ArgIn);
        // As with removeObserver, the reply carries no values.
        reference.killUser(p_userID.value);
        request.marshalArguments(XMonitorRemoteProxy.killUser_types, args, OMarshalType.ArgOut);
        request.execute();
    }

    /**
     * Set once by the constructor and used by every dispatch.
     */
    protected XMonitor m_reference;
}
