/*
 * Server-side dispatcher that takes remote requests for an XDaemonManager object and runs them on
 * a local implementation. dispatch maps the request's method id to a handler: ids 1 to 3 go to the
 * shared XInterface handlers, 4 to 6 to the XObservable handlers, and 7 to 9 to the handlers here.
 * Each handler fills holders from the request, calls the wrapped object, stores the result in its
 * holder and executes the request to reply.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.XInterfaceRemoteStub;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

public class XDaemonManagerRemoteStub implements IDispatchAble {

    /**
     * The constructor does not call acquire on the reference; the only lifetime call the stub
     * makes is the release in finalize.
     */
    public XDaemonManagerRemoteStub(XDaemonManager reference) {
        m_reference = reference;
    }

    /**
     * Runs when the stub is garbage-collected and drops one reference on the wrapped object, so
     * m_reference must not be null by then.
     */
    protected void finalize() {
        m_reference.release();
    }


    /**
     * Returns true once a handler has processed the request, and false for any id outside 1 to 9
     * without touching the request; for example get_method 8 runs getSequenceOfDaemons.
     */
    public boolean dispatch(short get_method, ORequest request)
    throws OUnoUserException {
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
            // The XObservable handlers accept this XDaemonManager reference, so by Java typing
            // XDaemonManager is an XObservable.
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
            default: return false;
        }
        return true;
    }


    /**
     * Order matters: unmarshal the in-arguments (direction ArgIn), call, then marshal only the
     * out-values (direction ArgOut) before execute sends the reply.
     */
    public static void login(ORequest request, XDaemonManager reference) {
        OStringHolder a1 = new OStringHolder();
        OStringHolder a2 = new OStringHolder();
        OBooleanHolder r = new OBooleanHolder();
        Object[] args = new Object[] { a1, a2, r };
        request.unmarshalArguments(login_types, args, OMarshalType.ArgIn);
        r.value = reference.login(a1.value, a2.value);
        request.marshalArguments(login_types, args, OMarshalType.ArgOut );
        request.execute();
    }

    /**
     * There are no inputs: the table's only entry is an ArgOut sequence, so the ArgIn pass reads
     * nothing and the result is written with Daemon's marshal function.
     */
    public static void getSequenceOfDaemons(ORequest request, XDaemonManager reference) {
        OObjectHolder r = new OObjectHolder();
        Object[] args = new Object[] { r };
        request.unmarshalArguments(getSequenceOfDaemons_types, args, OMarshalType.ArgIn);
        r.value = reference.getSequenceOfDaemons();
        request.marshalArguments(getSequenceOfDaemons_types, args, OMarshalType.ArgOut );
        request.execute();
    }

    public static void createDaemonController(ORequest request, XDaemonManager reference) {
        OStringHolder a1 = new OStringHolder();
        // An OXDaemonControllerHolder holds the interface result, which the table marshals with
        // XDaemonController's marshal function.
        OObjectHolder r = new OXDaemonControllerHolder();
        Object[] args = new Object[] { a1, r };
        request.unmarshalArguments(createDaemonController_types, args, OMarshalType.ArgIn);
        r.value = reference.createDaemonController(a1.value);
        request.marshalArguments(createDaemonController_types, args, OMarshalType.ArgOut );
        request.execute();
    }

    protected XDaemonManager m_reference;

    /**
     * Each table has one entry per args element, in the same order, giving its type, its direction
     * and an optional marshal function.
     */
    protected final static OMarshalType[] login_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
        new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
        new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null)
    };
    protected final static OMarshalType[] getSequenceOfDaemons_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeSequence, OMarshalType.ArgOut, Daemon.m_marshalFunction)
    };
    protected final static OMarshalType[] createDaemonController_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
        new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgOut, XDaemonController.m_marshalFunction)
    };
}
