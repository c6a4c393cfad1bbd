/*
 * Declares one creation call that returns success as a boolean and hands out the created object
 * through an OXInterfaceHolder.
 */
package classic.com.sun.star.uno;

public interface XFactory extends XInterface
{
	public boolean instancedObject( String ClassName, XInterface Caller, Uik uik, OXInterfaceHolder Instance );

    static public OXFactoryFactory m_XFactoryFactory = new OXFactoryFactory();
	static public OMarshalXFactory m_marshalFunction = new OMarshalXFactory();

    /**
     * m_XFactoryFactory is initialized above this field, so it is already set when this
     * constructor registers it.
     */
    static public Uik UIK = new Uik(
        -500718322, (short) 13270, (short) 4561,
        -1430388576, 614290832, m_XFactoryFactory);
    static public Class CLASS = m_XFactoryFactory.getInterfaceClass();
}
