package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.XInterfaceRemoteProxy;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

/**
 * Implementation for a remote proxy object.<br>
 * The generated remote proxy representing the interface <code>classic.com.sun.star.portal.daemons.sofficed.XMonitor</code>.
 * This remote proxy sends calls as requests to another process.
 */
public class XMonitorRemoteProxy extends XInterfaceRemoteProxy implements XMonitor
{
    public XMonitorRemoteProxy(ORequestBroker broker, OCid cid)
    {
        super(broker, cid);
    }

    public AdminType login(String userName, String password)
    {
        OObjectHolder h_result = new OObjectHolder();
        Object[] args = new Object[ 3 ];
        args[ 0 ] = new OStringHolder(userName);
        args[ 1 ] = new OStringHolder(password);
        args[ 2 ] = h_result;

        // Method ids 4 to 9 follow the declaration order in XMonitor and must equal the cases in
        // XMonitorRemoteStub.dispatch.
        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)4, 0);
        request.marshalArguments(login_types, args, 1);
        request.execute();
        request.getUserException();
        request.unmarshalArguments(login_types, args, 2);

        return (AdminType) h_result.value;
    }

    public int addObserver(XUserObserver xObserver)
    {
        OIntHolder h_result = new OIntHolder();
        Object[] args = new Object[ 2 ];
        args[ 0 ] = new OObjectHolder(xObserver);
        args[ 1 ] = h_result;

        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)5, 0);
        request.marshalArguments(addObserver_types, args, 1);
        request.execute();
        request.getUserException();
        request.unmarshalArguments(addObserver_types, args, 2);

        return h_result.value;
    }

    public void removeObserver(int ID)
    {
        Object[] args = new Object[ 1 ];
        args[ 0 ] = new OIntHolder(ID);

        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)6, 0);
        request.marshalArguments(removeObserver_types, args, 1);
        request.execute();
        request.getUserException();
        request.unmarshalArguments(removeObserver_types, args, 2);
    }

    public User[] getSeqOfUsers()
    {
        OObjectHolder h_result = new OObjectHolder();
        Object[] args = new Object[ 1 ];
        args[ 0 ] = h_result;

        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)7, 0);
        request.marshalArguments(getSeqOfUsers_types, args, 1);
        request.execute();
        request.getUserException();
        request.unmarshalArguments(getSeqOfUsers_types, args, 2);

        return (User[]) h_result.value;
    }

    /**
     * The holder goes in and comes back out: the User it holds receives the daemon's values.
     */
    public StatusOfUser forceUpdate(OUserHolder sUserID)
    {
        OObjectHolder h_result = new OObjectHolder();
        Object[] args = new Object[ 2 ];
        args[ 0 ] = sUserID;
        args[ 1 ] = h_result;

        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)8, 0);
        request.marshalArguments(forceUpdate_types, args, 1);
        request.execute();
        request.getUserException();
        request.unmarshalArguments(forceUpdate_types, args, 2);

        return (StatusOfUser) h_result.value;
    }

    public void killUser(int userID)
    {
        Object[] args = new Object[ 1 ];
        args[ 0 ] = new OIntHolder(userID);

        ORequest request = new ORequest(m_ctx.getBroker(), m_ctx.getCid(), (short)9, 0);
        request.marshalArguments(killUser_types, args, 1);
        request.execute();
        request.getUserException();
        request.unmarshalArguments(killUser_types, args, 2);
    }

    /**
     * These tables must stay identical to the ones in XMonitorRemoteStub.
     */
    protected static final OMarshalType[] login_types = {
        new OMarshalType(  (short)18, (short)0x1, null ),
        new OMarshalType(  (short)18, (short)0x1, null ),
        new OMarshalType(  (short)16, (short)0x2, AdminType.m_marshalFunction )
    };

    protected static final OMarshalType[] addObserver_types = {
        new OMarshalType(  (short)20, (short)0x1, XUserObserver.m_marshalFunction ),
        new OMarshalType(  (short)10, (short)0x2, null )
    };

    protected static final OMarshalType[] removeObserver_types = {
        new OMarshalType(  (short)10, (short)0x1, null )
    };

    protected static final OMarshalType[] getSeqOfUsers_types = {
        new OMarshalType(  (short)19, (short)0x2, User.m_marshalFunction )
    };

    protected static final OMarshalType[] forceUpdate_types = {
        new OMarshalType(  (short)17, (short)0x3, User.m_marshalFunction ),
        new OMarshalType(  (short)16, (short)0x2, StatusOfUser.m_marshalFunction )
    };

    protected static final OMarshalType[] killUser_types = {
        new OMarshalType(  (short)10, (short)0x1, null )
    };
}
