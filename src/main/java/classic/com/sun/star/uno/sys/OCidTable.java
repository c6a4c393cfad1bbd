/*
 * Maps cids to brokers in one static table shared by all callers; lookups depend on OCid's equals
 * and hashCode, and an unknown cid gives null.
 */
package classic.com.sun.star.uno.sys;

import java.util.Hashtable;

public class OCidTable {

    public static void add(OCid cid , ORequestBroker broker)
    {
        m_cidTable.put(cid, broker);
    }

    public static void remove(OCid cid)
    {
        m_cidTable.remove(cid);
    }

    public static ORequestBroker getBrokerToCid(OCid cid)
    {
        return (ORequestBroker)m_cidTable.get(cid);
    }
    protected static Hashtable m_cidTable = new Hashtable();
}
