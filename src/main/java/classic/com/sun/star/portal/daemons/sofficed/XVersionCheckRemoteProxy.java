package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.XInterfaceRemoteProxy;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

public class XVersionCheckRemoteProxy extends XInterfaceRemoteProxy implements XVersionCheck
{
    public XVersionCheckRemoteProxy( ORequestBroker broker, OCid cid )
    {
        super( broker, cid );
    }

    public VersionError VersionCheck(
        String client_app, String client_version,
        String client_location, OStringHolder error_dir )
    {
        // Empty holder for the return value; as the fifth argument, it is filled when ArgOut is
        // unmarshalled.
        OObjectHolder objectHolder_0 = new OObjectHolder();

        Object arguments[] = new Object[]
        {
            new OStringHolder(client_app),
            new OStringHolder(client_version),
            new OStringHolder(client_location),
            error_dir,
            objectHolder_0,
        };
        // Index 4 selects VersionCheck in the stub's dispatch switch; indexes 1 to 3 are the
        // XInterface methods.
        ORequest request = new ORequest(
                m_ctx.getBroker(), m_ctx.getCid(), (short)4, 0 );

        // Only the ArgIn entries, the three strings, are written here.
        request.marshalArguments(
            VersionCheck_types, arguments, OMarshalType.ArgIn );
        request.execute();
        request.getUserException();
        request.unmarshalArguments(
            VersionCheck_types, arguments, OMarshalType.ArgOut );
        // The cast relies on the VersionError marshal function having put a VersionError into the
        // holder.
        return (VersionError)objectHolder_0.value;
    }

    /**
     * Position and direction must match the arguments array and the stub's table. Three
     * in-strings, error_dir with direction ArgOut, then the VersionError result with direction
     * ArgOut.
     */
    protected final static OMarshalType   VersionCheck_types[] =
        new OMarshalType[]
    {
        new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn,null ),
        new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn,null ),
        new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn,null ),
        new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgOut,null ),
        new OMarshalType( OMarshalType.TypeEnum,OMarshalType.ArgOut,VersionError.m_marshalFunction ),
    };
}
