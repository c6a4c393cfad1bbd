/*
 * Hash key pairing an XInterface with its IInterfaceFactory; equality compares both references, so
 * two keys match only when they hold the same two objects.
 */
package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.IInterfaceFactory;
import classic.com.sun.star.uno.XInterface;

/** Identifies a stub by its interface factory and the XInterface instance.
 Both are compared by identity.
*/
class StubKey
{

    protected IInterfaceFactory m_factory;
    protected XInterface m_xInterface;
    
    public StubKey( XInterface xInterface , IInterfaceFactory factory )
    {
        m_factory=factory;
        m_xInterface=xInterface;
    }
    
    public boolean equals( Object o )
    {
        boolean b=false;
        
        if( o == this )
        {
            b=true;
        }
        else if ( o instanceof StubKey  )
        {
            StubKey rhs= (StubKey) o;
            
            if( m_factory == rhs.m_factory && m_xInterface == rhs.m_xInterface )
            {
                b=true;
            }
        }
        return b;
    }
    
    public int hashCode()
    {
        // Throws NullPointerException if either field is null; equal keys hold the same objects
        // and so hash alike.
        return m_factory.hashCode() ^ m_xInterface.hashCode();
    }
}
