/*
 * Client side of the XMonitor interface. Each method wraps its in values in holders and appends an
 * empty holder for the result. It then passes the array, a method id and a marshal-type table to
 * the inherited call, and finally casts whatever the result holder holds. The static tables give
 * each argument's wire type, direction and marshal function, in the same order as the args arrays.
 * XMonitorRemoteStub reads these same tables, so a change to one side changes both.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.XInterfaceRemoteProxy;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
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
        // The broker and cid are kept by the superclass; besides them the proxy has only its
        // static final tables.
        super(broker, cid);
    }

    public AdminType login(String userName, String password)
    {
        // The result holder goes last in args because the ArgOut entry is last in login_types;
        // every index in args must line up with the same index in the table.
        OObjectHolder h_result = new OObjectHolder();
        Object[] args = new Object[ 3 ];
        args[ 0 ] = new OStringHolder(userName);
        args[ 1 ] = new OStringHolder(password);
        args[ 2 ] = h_result;

        // Method ids 4 to 9 follow the declaration order in XMonitor and must equal the cases in
        // XMonitorRemoteStub.dispatch.
        call((short)4, login_types, args);

        // If the reply left the holder empty, the cast of null yields null rather than an
        // AdminType.
        return (AdminType) h_result.value;
    }

    public int addObserver(XUserObserver xObserver)
    {
        OIntHolder h_result = new OIntHolder();
        Object[] args = new Object[ 2 ];
        // The observer is sent as an interface, marshalled by XUserObserver.m_marshalFunction as
        // addObserver_types says, not copied by value.
        args[ 0 ] = new OObjectHolder(xObserver);
        args[ 1 ] = h_result;

        call((short)5, addObserver_types, args);

        return h_result.value;
    }

    public void removeObserver(int ID)
    {
        Object[] args = new Object[ 1 ];
        // removeObserver_types has a single ArgIn entry, so there is no result holder and nothing
        // to read after the call.
        args[ 0 ] = new OIntHolder(ID);

        call((short)6, removeObserver_types, args);
    }

    public User[] getSeqOfUsers()
    {
        OObjectHolder h_result = new OObjectHolder();
        Object[] args = new Object[ 1 ];
        // The only entry is the out holder; the sequence marshaller fills it with an array whose
        // element class the reply names.
        args[ 0 ] = h_result;

        call((short)7, getSeqOfUsers_types, args);

        return (User[]) h_result.value;
    }

    /**
     * The holder goes in and comes back out: the User it holds receives the daemon's values.
     */
    public StatusOfUser forceUpdate(OUserHolder user)
    {
        OObjectHolder h_result = new OObjectHolder();
        Object[] args = new Object[ 2 ];
        // The caller's own holder is placed in args, not a fresh one, because the struct entry is
        // both in and out, so its value afterwards is whatever the reply wrote.
        args[ 0 ] = user;
        args[ 1 ] = h_result;

        call((short)8, forceUpdate_types, args);

        return (StatusOfUser) h_result.value;
    }

    public void killUser(int userID)
    {
        Object[] args = new Object[ 1 ];
        args[ 0 ] = new OIntHolder(userID);

        call((short)9, killUser_types, args);
    }

    /**
     * These tables must stay identical to the ones in XMonitorRemoteStub.
     */
    protected static final OMarshalType[] login_types = {
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeEnum, OMarshalType.ArgOut, AdminType.m_marshalFunction )
    };

    /**
     * The unsigned long result is read into a Java int, so an id above Integer.MAX_VALUE comes
     * back negative.
     */
    protected static final OMarshalType[] addObserver_types = {
        new OMarshalType(  OMarshalType.TypeInterface, OMarshalType.ArgIn, XUserObserver.m_marshalFunction ),
        new OMarshalType(  OMarshalType.TypeULong, OMarshalType.ArgOut, null )
    };

    /**
     * removeObserver and killUser share this shape: one unsigned long in and no result.
     */
    protected static final OMarshalType[] removeObserver_types = {
        new OMarshalType(  OMarshalType.TypeULong, OMarshalType.ArgIn, null )
    };

    protected static final OMarshalType[] getSeqOfUsers_types = {
        new OMarshalType(  OMarshalType.TypeSequence, OMarshalType.ArgOut, User.m_marshalFunction )
    };

    /**
     * ORequest tests direction with a bitwise and, so ArgIn | ArgOut makes this struct be written
     * with the call and read back from the reply.
     */
    protected static final OMarshalType[] forceUpdate_types = {
        new OMarshalType(  OMarshalType.TypeStruct, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), User.m_marshalFunction ),
        new OMarshalType(  OMarshalType.TypeEnum, OMarshalType.ArgOut, StatusOfUser.m_marshalFunction )
    };

    protected static final OMarshalType[] killUser_types = {
        new OMarshalType(  OMarshalType.TypeULong, OMarshalType.ArgIn, null )
    };
}
