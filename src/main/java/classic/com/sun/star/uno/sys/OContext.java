/*
 * Keeps a process-wide registry of reference-counted contexts, each pairing a cid with either a
 * local object exposed through a dispatch stub or a proxy that stands for a remote object. Two
 * static tables index the contexts: one by cid, and one by a key built from the local interface
 * and its factory, so exporting the same object twice reuses one context. createStubContext and
 * createProxyContext are the entry points, and acquire and release adjust the count; when the
 * count reaches zero, release drops both table entries. invalidateContexts tears down every
 * context of one broker, and a per-thread table holds the current call context.
 */
package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.IInterfaceFactory;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.XInterfaceRemoteProxy;

import java.util.Enumeration;
import java.util.Hashtable;

public class OContext
{
	/**
	 * Exports a local object: it takes the next cid from the shared counter, builds a stub for the
	 * object and registers itself in the cid table with a count of one; the caller adds the
	 * stub-table entry.
	 */
	public OContext (ORequestBroker broker, XInterface xInterface, IInterfaceFactory factory)
	{
		// The counter is shared, so it is read and counted up under the class's lock.
		synchronized (OContext.class) {
			m_cid		= new OCid (m_oidCount++, 1);
		}
		m_factory 	= factory;
		m_broker	= broker;
		m_xInterface = xInterface;
		m_stub 		= factory.createStub (xInterface);
		
		m_refCount 	= 1;
		
		m_cidTable.put (m_cid, this);
	}
	
	/**
	 * Imports a remote object under a cid received from elsewhere; the factory builds a proxy and
	 * no stub is kept, so the interface-release paths that require a stub never apply to this
	 * context.
	 */
	public OContext (OCid cid, ORequestBroker broker,
						IInterfaceFactory factory)
	{
		m_cid 		= cid;
		m_refCount 	= 1;
		
		m_cidTable.put (m_cid, this);
	
		m_factory	= factory;
		m_broker	= broker;
		
		m_xInterface = factory.createProxy (broker, cid);
		m_stub		= null;
	}
	
	protected void finalize() {
		if ((m_xInterface != null) && (m_stub != null))
			m_xInterface.release();
	}		

	/**
	 * With a stub present, the old interface is released and counted down before the new one is
	 * counted up and acquired, so the count stays the same; without a stub the count simply rises
	 * by one, e.g. from 1 to 2.
	 */
	public void setProxy (XInterface xInterface) {
		if ((m_xInterface != null) && (m_stub != null)) {
			m_xInterface.release();
			m_xInterface = null;
			m_refCount--;
		}
		m_xInterface = xInterface;

		m_refCount++;

		if ((m_xInterface != null) && (m_stub != null)) 
			m_xInterface.acquire();
	}

	public void setStub (IDispatchAble stub) {
		m_stub = stub;
		
		m_refCount++;

		if ((m_xInterface != null) && (m_stub != null)) 
			m_xInterface.acquire();
	}

	public static OContext createStubContext (
						ORequestBroker broker, XInterface xi,
						IInterfaceFactory factory)  
	{
		OContext context = null;
		
		// The proxy class is looked up once and cached; a failed lookup turns into an
		// OUnoSystemException.
		if (m_proxyClass == null) {
			try {
				m_proxyClass = Class.forName (
					"classic.com.sun.star.uno.XInterfaceRemoteProxy");
			}
			catch (ClassNotFoundException exc) {
				throw new OUnoSystemException (
						 "class XInterfaceRemoteProxy not " +
						 "found while initializing context table");
			}
		}

		Class c = xi.getClass();
		// An object that is itself a proxy may belong to a context already known here; reusing
		// that context adds one reference to it instead of wrapping the proxy in a new stub.
		if (m_proxyClass.isAssignableFrom (c)) {
			context = getContext ( ((XInterfaceRemoteProxy) xi).getCid());
			// Reuse only applies to a known one-part cid whose short server id equals this
			// broker's server id; anything else gets a stub entry.
			if (context != null && context.getCid().m_sidLen == 1 && 
				context.getCid().m_shortSid == 
					broker.getServer().getServerId()) 
					context.acquire();
			else
				context = null; 
		}
				
		if (context == null)
		{
			// the remote UNO object can not be found in this addresspace
			// search for it in the stub table
			StubKey key	  = new StubKey (xi,factory);

			// The lookup is by interface and factory, so the same object exported with the same
			// factory shares one context and one cid; a hit is acquired, and a miss creates and
			// registers a new context.
			context = (OContext) m_stubTable.get (key);
			if (context == null)
			{
				context = new OContext (broker, xi, factory);
				m_stubTable.put (key, context);
			} 
			else
			{
				context.acquire();
			}
		} 
	
		return context;
	}

	public static XInterface createProxyContext (
						ORequestBroker broker, OCid cid,
						Uik uik, IInterfaceFactory factory) 
	{
		// An existing context is returned without being acquired; only a new one starts at a count
		// of one.
		OContext context = (OContext) m_cidTable.get (cid);

		if (context == null)
			context = new OContext (cid, broker, factory);

		return context.getXInterface();
	}

	public static OContext getContext (OCid cid) 
	{
		return (OContext) m_cidTable.get (cid);
	}
	
	public static int invalidateContexts (
							ORequestBroker broker) 
	{
		int count = 0;
		
		// Every context owned by the given broker is processed: a live proxy is sent a request and
		// marked finalized so this happens once, the stub-table entry is removed, and the context
		// is cleared and dropped from the cid table. The result is how many contexts were removed.
		for (Enumeration enumeration =	m_cidTable.elements();
			 enumeration.hasMoreElements();)
		{
			OContext context = (OContext) enumeration.nextElement();
			
			if (context.getBroker() == broker) 
			{
				if (context.getXInterface() != null) 
				{
					// For a stub context the interface is not a remote proxy, so the cast throws
					// and the cancel step is skipped for it.
					try {
						// the interface is a proxy
						// cancel all current request at a remote adress space
						XInterfaceRemoteProxy p = 
							(XInterfaceRemoteProxy) context.getXInterface();

						if (p.m_isFinalized == false)
						{
							ORequest request = new ORequest (
										context.getBroker(), 
										context.getCid(), 
										(short) 3, 
										Integer.MIN_VALUE);
							request.execute();
							p.m_isFinalized = true;
						}
					} catch (ClassCastException exc) {
					} catch (OUnoSystemException e) {
						// @todo is it ok to ignore ?? 
					}
				}
			
				// remove / delete 
				if (context.getXInterface() != null)
				{
					StubKey key = new StubKey (
											context.getXInterface(), 
											context.getFactory());
					
					m_stubTable.remove (key);
				}
				
				context.invalidate();
				m_cidTable.remove (context.getCid());
				count++;
			}
					
		}
		
		return count;
	}

	public synchronized static int getNewServerId ()
	{
		// The counter starts at 1 and is incremented before it is read, so the first id handed out
		// is 2.
		return ++m_serverIdCount;
	}
	
	
	public OCid getCid (){
		return m_cid;
	}
		
	/**
	 * Clears the broker, interface and stub; the interface is released only when a stub was
	 * present.
	 */
	public void invalidate ()
	{
		if ((m_xInterface != null) && (m_stub != null))
			m_xInterface.release();
			
		m_broker	 	= null;
		m_xInterface 	= null;
		m_stub  		= null;
	}

	public ORequestBroker getBroker (){
		return m_broker;
	}

	public IDispatchAble getStub () {
		return m_stub;
	}

	public XInterface getXInterface () {
		return m_xInterface;
	}
	
	public IInterfaceFactory getFactory (){
		return m_factory;
	}
	
	public int acquire() {
		return ++m_refCount;
	}
	
	/**
	 * When the count reaches exactly zero, the context removes itself from both tables and
	 * releases its interface if it was a stub context.
	 */
	public int release() 
	{
		int ret = --m_refCount;
		if (ret == 0) 
		{
			m_cidTable.remove (m_cid);
			
			if (m_factory != null && m_xInterface != null)
			{
				StubKey key = new StubKey (m_xInterface,m_factory);
				m_stubTable.remove (key);
			}				

			if ((m_xInterface != null) && (m_stub != null))
				m_xInterface.release();
				
			m_xInterface = null;
			m_stub	  = null;
		}
		
		return ret;
	}
	
	protected ORequestBroker 	m_broker;
	protected IInterfaceFactory m_factory;
	protected int				m_refCount;
	protected OCid 				m_cid;
	protected XInterface 		m_xInterface;   
	protected IDispatchAble 	m_stub;
	
	/**
	 * Cid numbers start at 1 and rise by one for each exported object.
	 */
	protected static int m_oidCount = 1;
	protected static int m_serverIdCount = 1;
	/**
	 * Maps a stub key (interface plus factory) to its context.
	 */
	protected static Hashtable m_stubTable = new Hashtable();
	/**
	 * Maps each cid to its context, for both stubs and proxies.
	 */
	protected static Hashtable m_cidTable = new Hashtable();

	public static void setActualCallContext (OThreadCallContext context, Thread t) {
		m_threadContextTable.put (t, context);
	}

	/**
	 * A thread with no entry gets OThreadCallContext.NULL_CONTEXT rather than null.
	 */
	public static OThreadCallContext getActualCallContext (Thread t) {
		if (m_threadContextTable.containsKey (t))
			return (OThreadCallContext) m_threadContextTable.get (t);
		else
			return OThreadCallContext.NULL_CONTEXT;
	}

	protected static Hashtable m_threadContextTable = new Hashtable();
	protected static Class m_proxyClass = null;
}
