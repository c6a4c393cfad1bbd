package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.XInterfaceRemoteStub;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

/**
 * Server-side dispatcher for XDaemonManager calls: maps the method index carried by an incoming
 * request onto the wrapped reference.
 */
public class XDaemonManagerRemoteStub implements IDispatchAble {

    public XDaemonManagerRemoteStub(XDaemonManager reference) {
        m_reference = reference;
    }

    /**
     * Drops the reference this stub holds once the stub is collected, so the target's count falls
     * only when no dispatcher can reach it any more.
     */
    protected void finalize() {
        m_reference.release();
    }


    public boolean dispatch(short get_method, ORequest request)
    throws OUnoUserException {
        // Indices must match the proxy side: 1 to 3 are the XInterface methods, 4 to 6 the
        // inherited XObservable methods, then the manager's own from 7.
        switch (get_method) {
            case 1: // queryInterface
                XInterfaceRemoteStub.queryInterface(request, m_reference);
                break;
            case 2: // acquire
                XInterfaceRemoteStub.acquire(request, m_reference);
                break;
            case 3: // release
                XInterfaceRemoteStub.release(request, m_reference);
                break;
            case 4: // XObservable.addObserver
                XObservableRemoteStub.addObserver(request, m_reference);
                break;
            case 5: // XObservable.removeObserver
                XObservableRemoteStub.removeObserver(request, m_reference);
                break;
            case 6: // XObservable.getIDOfObservable
                XObservableRemoteStub.getIDOfObservable(request, m_reference);
                break;
            case 7: // login
                login(request, m_reference);
                break;
            case 8: // getSequenceOfDaemons
                getSequenceOfDaemons(request, m_reference);
                break;
            case 9: // createDaemonController
                createDaemonController(request, m_reference);
                break;
            // An unknown index is reported back as false rather than thrown, so the caller decides
            // how to fail.
            default: return false;
        }
        return true;
    }


    /**
     * Order matters: unmarshal the in-arguments (direction 1), call, then marshal only the
     * out-values (direction 2) before execute sends the reply.
     */
    public static void login(ORequest request, XDaemonManager reference) {
        OStringHolder a1 = new OStringHolder();
        OStringHolder a2 = new OStringHolder();
        OBooleanHolder r = new OBooleanHolder();
        // Holder order must follow login_types: two strings in, the boolean result last.
        Object[] args = new Object[] { a1, a2, r };
        request.unmarshalArguments(login_types, args, 1);
        r.value = reference.login(a1.value, a2.value);
        request.marshalArguments(login_types, args, 2 );
        request.execute();
    }

    public static void getSequenceOfDaemons(ORequest request, XDaemonManager reference) {
        OObjectHolder r = new OObjectHolder();
        Object[] args = new Object[] { r };
        request.unmarshalArguments(getSequenceOfDaemons_types, args, 1);
        r.value = reference.getSequenceOfDaemons();
        request.marshalArguments(getSequenceOfDaemons_types, args, 2 );
        request.execute();
    }

    public static void createDaemonController(ORequest request, XDaemonManager reference) {
        OStringHolder a1 = new OStringHolder();
        // A typed holder is used so the controller result is marshalled through
        // XDaemonController's marshal function.
        OObjectHolder r = new OXDaemonControllerHolder();
        Object[] args = new Object[] { a1, r };
        request.unmarshalArguments(createDaemonController_types, args, 1);
        r.value = reference.createDaemonController(a1.value);
        request.marshalArguments(createDaemonController_types, args, 2 );
        request.execute();
    }

    protected XDaemonManager m_reference;

    // type codes: 18 string, 15 boolean, 19 object array, 20 object; direction: 1 in, 2 out
    protected final static OMarshalType[] login_types = new OMarshalType[] {
        new OMarshalType((short)18, (short)1, null),
        new OMarshalType((short)18, (short)1, null),
        new OMarshalType((short)15, (short)2, null)
    };
    /**
     * The single out entry is the returned daemon sequence; each element goes through Daemon's
     * marshal function.
     */
    protected final static OMarshalType[] getSequenceOfDaemons_types = new OMarshalType[] {
        new OMarshalType((short)19, (short)2, Daemon.m_marshalFunction)
    };
    protected final static OMarshalType[] createDaemonController_types = new OMarshalType[] {
        new OMarshalType((short)18, (short)1, null),
        new OMarshalType((short)20, (short)2, XDaemonController.m_marshalFunction)
    };
}
