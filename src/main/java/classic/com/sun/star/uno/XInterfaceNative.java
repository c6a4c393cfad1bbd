/*
 * Delegates queryInterface, acquire and release straight to the held XInterface, which
 * XFactoryNative passes through its own constructor.
 */
package classic.com.sun.star.uno;

/*
 * This class wraps the reference implementation
 */
public class XInterfaceNative
	implements XInterface
{
	protected XInterface m_reference;

	/**
	 * Leaves m_reference null, so a subclass that uses this constructor must set the field before
	 * any call.
	 */
	public XInterfaceNative()
	{}

	public XInterfaceNative( XInterface reference )
	{
		m_reference = reference;
	}

	public XInterface queryInterface( Uik uik )
	{ return m_reference.queryInterface(uik); }

	public void acquire()
	{ m_reference.acquire(); }

	public void release()
	{ m_reference.release(); }
}
