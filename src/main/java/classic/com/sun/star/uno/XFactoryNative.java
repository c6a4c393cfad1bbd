/*
 * Forwards instancedObject and the base calls to a wrapped XFactory, and releases that factory
 * when garbage collection finalizes the wrapper.
 */
package classic.com.sun.star.uno;

public class XFactoryNative
	extends XInterfaceNative
	implements XFactory
{
	protected XFactory m_reference;

	public XFactoryNative( XFactory reference )
	{
		super(reference);
		m_reference = reference;
	}

	protected void finalize()
	{
		release();
	}

	public boolean instancedObject( String className, XInterface caller, Uik uik, OXInterfaceHolder instance )
	{
		return m_reference.instancedObject( className, caller, uik, instance );
	}

}
