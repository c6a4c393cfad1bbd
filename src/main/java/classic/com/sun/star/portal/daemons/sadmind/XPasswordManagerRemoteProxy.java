package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.XInterfaceRemoteProxy;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

/**
 * Client-side proxy for XPasswordManager; index 4 is login, 5 changePassword.
 */
public class XPasswordManagerRemoteProxy extends XInterfaceRemoteProxy
    implements XPasswordManager {

    public XPasswordManagerRemoteProxy(ORequestBroker broker, OCid cid) {
        super(broker, cid);
    }

    /**
     * Sends name and password as in-strings and reads the boolean reply after execute.
     */
    public boolean login(String name, String pass) {
        // prepare arguments: in==1, out==2
        OBooleanHolder RetValue = new OBooleanHolder();
        Object[] args = new Object[] {
            new OStringHolder(name),
            new OStringHolder(pass),
            RetValue
        };
        
        // prepare request
        ORequest request = new ORequest(
            m_ctx.getBroker(), m_ctx.getCid(), (short)4, 0x00000000);
        request.marshalArguments( login_types, args, 1 );
        request.execute();
        
        // eval result
        request.getUserException();
        request.unmarshalArguments(login_types, args, 2);
        return RetValue.value;
    }


    public void changePassword(String new_pass) {
        // prepare arguments: in==1, out==2
        Object[] args = new Object[] { 
            new OStringHolder(new_pass) 
        };
        
        // prepare request
        ORequest request = new ORequest(
            m_ctx.getBroker(), m_ctx.getCid(), (short)5, 0x00000000);
        request.marshalArguments( changePassword_types, args, 1 );
        request.execute();
        
        // eval result
        request.getUserException();
        request.unmarshalArguments(changePassword_types, args, 2);
    }

    // type codes: 15 boolean, 18 string; direction: 1 in, 2 out
    protected final static OMarshalType[] login_types = new OMarshalType[] {
        new OMarshalType((short)18, (short)1, null),
        new OMarshalType((short)18, (short)1, null),
        new OMarshalType((short)15, (short)2, null)
    };
    /**
     * One in-string; there is no out-entry because the method returns nothing.
     */
    protected final static OMarshalType[] changePassword_types = new OMarshalType[] {
        new OMarshalType((short)18, (short)1, null)
    };
}
