/*
 * Declares queryInterface by Uik, acquire and release, the three calls that every other interface
 * here builds on.
 */
package classic.com.sun.star.uno;

public interface XInterface
{
	public XInterface queryInterface( Uik uik );
	public void acquire();
	public void release();

	static final public OXInterfaceFactory m_XInterfaceFactory = new OXInterfaceFactory();
	static final public OMarshalXInterface m_marshalFunction = new OMarshalXInterface();

    /**
     * m_XInterfaceFactory is initialized above, so it is set when registered here, and CLASS is
     * then read from it.
     */
    static final public Uik UIK = new Uik(
        -500718703, (short) 13270, (short) 4561,
        -1430388576, 614290832, m_XInterfaceFactory);
    static final public Class CLASS = m_XInterfaceFactory.getInterfaceClass();
}
