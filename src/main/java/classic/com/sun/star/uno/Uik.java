/*
 * Holds a five-part identifier that is compared by value, plus one static table that maps
 * identifiers to interface factories. The six-argument constructor stores its factory in that
 * table. getIFactory looks the factory up by value equality, so a copy made with the copy
 * constructor finds the same factory as the registered instance. Remote proxies and stubs use this
 * lookup when they build contexts for returned interfaces.
 */
package classic.com.sun.star.uno;

import java.util.Hashtable;

public class Uik
{
    public Uik()
    {}

    /**
     * All five parts are zero and no factory is registered here, so getIFactory on it returns null
     * unless an equal Uik was registered elsewhere.
     */
    static public Uik nullUik = new Uik(0,(short) 0,(short) 0,0,0);

    public Uik(int data1, short data2, short data3, int data4, int data5)
    {
        m_Data1 = data1;
        m_Data2 = data2;
        m_Data3 = data3;
        m_Data4 = data4;
        m_Data5 = data5;
    }

    public Uik(int data1, short data2, short data3, int data4, int data5, IInterfaceFactory i_ifactory)
    {
        m_Data1 = data1;
        m_Data2 = data2;
        m_Data3 = data3;
        m_Data4 = data4;
        m_Data5 = data5;

        // The entry is published before construction returns. A later Uik with the same five
        // values replaces this factory entry. A null factory makes Hashtable.put throw
        // NullPointerException.
        register(this, i_ifactory);
    }

    public Uik( Uik uik )
    {
        m_Data1 = uik.m_Data1;
        m_Data2 = uik.m_Data2;
        m_Data3 = uik.m_Data3;
        m_Data4 = uik.m_Data4;
        m_Data5 = uik.m_Data5;
    }

    public boolean isEqual( Uik other )
    {
        return
            ((m_Data1 == other.m_Data1)
             && (m_Data2 == other.m_Data2)
             && (m_Data3 == other.m_Data3)
             && (m_Data4 == other.m_Data4)
             && (m_Data5 == other.m_Data5));
    }

    public IInterfaceFactory getIFactory()
    {
        // Returns null when no equal Uik was registered.
        return (IInterfaceFactory) m_iFactoryMap.get( this );
    }

    public boolean equals( Object other )
    {
        return
            ((m_Data1 == ((Uik)other).m_Data1)
             && (m_Data2 == ((Uik)other).m_Data2)
             && (m_Data3 == ((Uik)other).m_Data3)
             && (m_Data4 == ((Uik)other).m_Data4)
             && (m_Data5 == ((Uik)other).m_Data5));
    }

    public int hashCode()
    {
        // XOR of all five parts, with the shorts sign-widened to int, so values that are equal
        // under equals hash alike, as the Hashtable lookup needs.
        return m_Data1^m_Data2^m_Data3^m_Data4^m_Data5;
    }

    protected static void register( Uik uik, IInterfaceFactory iFactory )
    {
        m_iFactoryMap.put( uik, iFactory );
    }

    public int m_Data1;
    public short m_Data2;
    public short m_Data3;
    public int m_Data4;
    public int m_Data5;

    static public OMarshalUik m_marshalFunction = new OMarshalUik();

    /**
     * A raw Hashtable keyed by Uik value, shared by every instance and written only by register.
     */
    protected static Hashtable m_iFactoryMap = new Hashtable();
}
