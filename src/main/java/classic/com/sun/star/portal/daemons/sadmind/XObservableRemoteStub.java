/*
 * Server-side dispatcher for XObservable requests. dispatch maps ids 1 to 3 to the shared
 * XInterface handlers and 4 to 6 to the public static handlers here, and returns false for any
 * other id. Each handler unmarshals the ArgIn entries into fresh holders, calls the wrapped object
 * and stores any result in its holder. It then marshals the ArgOut entries and executes the
 * request to reply. The XDaemonManager stub also calls these static handlers for its ids 4 to 6.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.XInterfaceRemoteStub;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

public class XObservableRemoteStub implements IDispatchAble {

    /**
     * The constructor does not acquire the reference; finalize releases it once when the stub is
     * collected.
     */
    public XObservableRemoteStub(XObservable reference) {
        this.m_reference = reference;
    }

    protected void finalize() {
        m_reference.release();
    }


    /**
     * Example: get_method 5 runs removeObserver and returns true, while get_method 7 returns false
     * without touching the request.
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
            case 4: // XObservable.addObserver
                addObserver(request, m_reference);
                break;
            case 5: // XObservable.removeObserver
                removeObserver(request, m_reference);
                break;
            case 6: // XObservable.getIDOfObservable
                getIDOfObservable(request, m_reference);
                break;
            default: return false;
        }
        return true;
    }


    public static void addObserver(ORequest request, XObservable reference) {
        // OXDaemonObserverHolder is used so the incoming interface is unmarshalled with
        // XDaemonObserver's marshal function; its value is cast to XDaemonObserver for the call.
        OObjectHolder a1 = new OXDaemonObserverHolder();
        OIntHolder r = new OIntHolder();
        Object[] args = new Object[] { a1, r };
        // Only ArgIn entries are read here; the int result is filled by the call and sent
        // with direction ArgOut.
        request.unmarshalArguments(addObserver_types, args, OMarshalType.ArgIn);
        r.value = reference.addObserver((XDaemonObserver)a1.value);
        request.marshalArguments(addObserver_types, args, OMarshalType.ArgOut );
        request.execute();
    }

    /**
     * Nothing is returned, so the ArgOut pass over removeObserver_types writes no values before
     * execute replies.
     */
    public static void removeObserver(ORequest request, XObservable reference) {
        OIntHolder a1 = new OIntHolder();
        Object[] args = new Object[] { a1 };
        request.unmarshalArguments(removeObserver_types, args, OMarshalType.ArgIn);
        reference.removeObserver(a1.value);
        request.marshalArguments(removeObserver_types, args, OMarshalType.ArgOut );
        request.execute();
    }

    /**
     * No in-arguments, so unmarshalling with direction ArgIn reads nothing; the id goes out with
     * direction ArgOut.
     */
    public static void getIDOfObservable(ORequest request, XObservable reference) {
        OIntHolder r = new OIntHolder();
        Object[] args = new Object[] { r };
        request.unmarshalArguments(getIDOfObservable_types, args, OMarshalType.ArgIn);
        r.value = reference.getIDOfObservable();
        request.marshalArguments(getIDOfObservable_types, args, OMarshalType.ArgOut );
        request.execute();
    }

    /**
     * Wrapped implementation; finalize dereferences it, so it must be non-null.
     */
    protected XObservable m_reference;

    /**
     * These tables mirror the proxy's tables entry for entry; if they differ, the two sides read
     * and write different arguments.
     */
    protected final static OMarshalType[] addObserver_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeInterface, OMarshalType.ArgIn, XDaemonObserver.m_marshalFunction),
        new OMarshalType(OMarshalType.TypeULong, OMarshalType.ArgOut, null)
    };
    protected final static OMarshalType[] removeObserver_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeULong, OMarshalType.ArgIn, null)
    };
    protected final static OMarshalType[] getIDOfObservable_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeULong, OMarshalType.ArgOut, null)
    };
}
