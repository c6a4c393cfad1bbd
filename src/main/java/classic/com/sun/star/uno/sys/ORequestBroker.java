package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.IExitListener;
import classic.com.sun.star.uno.OServer;
import classic.com.sun.star.uno.OUnoSystemException;

import java.util.Enumeration;
import java.util.Hashtable;

public class ORequestBroker
{
    public OChannel 	m_channel;
    IConnectionCallback m_callback;

    protected OQueueThread	 m_queueThread;
    protected OServer 	 m_server;
    protected OSemaphore 	 m_superSem;
    protected int 		 	 m_ridCount;
    protected boolean 		 m_direct;
    protected Hashtable	 m_Thread2RequestMap;
    protected OCachedRequestQueue m_defaultRequestQueue;

    public ORequestBroker getThis()
    {
        return this;
    }

    /**
     * Used in direct mode in place of the queue thread: a caller hands over received data, and one
     * request is read from the channel and routed each time.
     */
    protected class OConnectionCallback implements IConnectionCallback
    {
        public void dataRecieved( int size )
        {
            if( size > 0 )
            {
                ORequest aRequest=m_channel.getRequest( getThis() , -1 );

                // connection has terminated ?

                if( aRequest == null )
                {
                    connectionHasTerminated();
                }
                else if ( !aRequest.isReply() && aRequest.isSysRequest())
                {
                    aRequest.execute();
                }
                else
                {
                    addRequest( aRequest );
                }
            }
        }
    }

    public IConnectionCallback getConnectionCallback()
    {
        return m_callback;
    }

    public ORequestBroker( OServer server , OChannel channel ,
                           OSemaphore superSem , boolean bDirect )
    {
        m_superSem  = superSem;
        m_server    = server;
        m_channel   = channel;
        m_Thread2RequestMap= new Hashtable();
        m_direct=bDirect;

        m_defaultRequestQueue= new OCachedRequestQueue( m_channel.m_bufferHeap , this );


        m_queueThread=new OQueueThread(this);


        // Direct mode relies on the callback, and the queue thread is never started in that mode.
        if( m_direct )
        {
                m_callback =new OConnectionCallback();
        }
        else
        {
                m_queueThread.start();
        }
    }

    public void destroy()
    {
        try
        {
            // terminate the thread manually
            m_channel.terminateTransport();
            try
            {
                // Thread.stop is deprecated; the SecurityException is only reported, and cleanup
                // still runs in finally.
                m_queueThread.stop();
            }
            catch( SecurityException e )
            {
                System.err.println( "SecurityException while stoping RequestBroker thread");
            }

        }
        catch( OUnoSystemException e )
        {
            // terminating the transport failed, let the exit listener handle it
            IExitListener exitHandler=m_server.getEnvironment().getExitListener();
            if( exitHandler != null )
            {
                exitHandler.exit(0);
            }
        }
        finally
        {
            //  dispose the queue to prevent holding objects any longer
            emptyRequestQueue();
            m_superSem.release();
        }
    }

    protected boolean emptyRequestQueue()
    {
        ORequest aRequest = null;
		boolean br=false;

        if( m_defaultRequestQueue != null )
        {
			while( ! m_defaultRequestQueue.isEmpty() )
			{
                aRequest=m_defaultRequestQueue.pop(false);
				if( aRequest != null && ! aRequest.isSync() )
	            {
				    try
					{
					    aRequest.execute();
					}
					catch( Exception e )
					{
				    }
					br=true;
				}
			}
        }
        return br;
    }
    
    public boolean dispatch( int waitForRequest )
    {
        ORequest aRequest=null;
        // When waitForRequest is 0 the pop does not wait and may return null, which makes execute
        // throw a NullPointerException that is silently caught.
        if( isConnected() && m_defaultRequestQueue != null )
        {
            if( waitForRequest == 0 )
            {
                aRequest=m_defaultRequestQueue.pop(false);
            }
            else
            {
                aRequest=m_defaultRequestQueue.pop(true);
            }
            try {
                aRequest.execute();
            } catch( Exception e )
            {
            }
        }
        return true;
    }

    public boolean dispatchAll( int waitForRequest )
    {
    	ORequest aRequest=null;
        boolean b=false;
    
        if( isConnected() && m_defaultRequestQueue != null )
        {
        	// Receiving is paused while the queue is drained so that new requests do not arrive
        	// during the drain.
        	m_queueThread.enableRecv( false );
            
            if( waitForRequest != 0 )
            {
                b=true;
            	aRequest=m_defaultRequestQueue.pop(true);
                while( aRequest != null )
	            {
				    try
					{
	                	aRequest.execute();
	            	}
	            	catch( Exception e )
	            	{
                	}
	            	aRequest=m_defaultRequestQueue.pop(false);
	            	if( aRequest != null )
	                {
	                	// Each extra request popped takes one count from the semaphore, which
	                	// addRequest released when it queued the request.
	                	m_superSem.tryToAcquire();
	                }
					
        		}
        	}
        	else
        	{
        		b=true;
        		do
        		{
        			aRequest=m_defaultRequestQueue.pop(false);
        			if( aRequest != null )
        			{
        				// release counter
       		        	m_superSem.tryToAcquire();
       	        	    try
       	        	    {
		                	aRequest.execute();
		            	}
		            	catch( Exception e )
		            	{
                		}
					 }
        			
        		}
         		while( aRequest != null );
            	m_queueThread.enableRecv( true );
            }
            m_queueThread.enableRecv( true );
        }
        return b;
    }

    public boolean isRequestPending()
    {
        if( m_defaultRequestQueue != null && (! m_defaultRequestQueue.isEmpty()) )
        {
            return true;
        }
        return false;
    }

    public boolean putRequest(ORequest request, int wait)
    {
        boolean bOk=false;

        if( isConnected() )
        {
            OCachedRequestQueue threadSpecificRequestQueue=null;

            // Only synchronous calls that are not replies wait for an answer. Their rid is pushed
            // on the calling thread's private queue so addRequest can route the reply there.
            if( request.isSync() && !request.isReply() )
            {
                // create synchronous call, use private request queue
                // first check, if hashtable for thread specific queue exists
                synchronized( m_Thread2RequestMap  )
                {
                    if( ! m_Thread2RequestMap.containsKey( request.getThreadCallContext() ) )
                    {
                        threadSpecificRequestQueue = new OCachedRequestQueue( m_channel.m_bufferHeap , this );
                        m_Thread2RequestMap.put( request.getThreadCallContext() , threadSpecificRequestQueue );
                    }
                    else
                    {
                        threadSpecificRequestQueue = (OCachedRequestQueue) m_Thread2RequestMap.get( request.getThreadCallContext());
                    }
                    // push the request id
                    threadSpecificRequestQueue.m_ridStack.push( new Integer( request.getRid() ) );
                }
            }
            // The request is sent only after the rid is registered, so a quick reply cannot reach
            // the default queue first.
            m_channel.putRequest( request );
            if( threadSpecificRequestQueue != null )
            {
                ORequest reply=null;
                try
                {
                    while( reply == null && isConnected() )
                    {
                        m_queueThread.enableRecv( true );
                        reply=threadSpecificRequestQueue.pop(true);

                        // a null entry means the connection is lost;
                        // if the incoming request is not the reply waited for, execute it
                        if( reply == null || ( reply.isReply() && reply.getRid() == request.getRid() ) )
                        {
                            // ok, exit loop
                            break;
                        }
                        else
                        {
                            reply.setThreadCallContext( request.getThreadCallContext() );
                            reply.execute();
                        }
                        reply=null;
                    }
                }
                finally
                {
                    // Runs even when the connection was lost or a nested request threw, so the rid
                    // stack stays balanced; the queue entry is removed once no call on this thread
                    // is still waiting.
                    threadSpecificRequestQueue.m_ridStack.pop();
                    if( threadSpecificRequestQueue.m_ridStack.empty() )
                    {
                        synchronized( m_Thread2RequestMap  )
                        {
                            // remove from hashtable
                            m_Thread2RequestMap.remove( request.getThreadCallContext() );
                        }
                    }
                }

                if( reply == null )
                {
                    throw new OUnoSystemException( "connection lost while waiting for reply" );
                }
                
                // put the reply to the sync super object
                request.putReply( reply );
                bOk=true;
            }
            else
            {
                bOk=true;
            }
        }
        return bOk;
    }

    public synchronized int createRid()
    {
        return m_ridCount++;
    }

    public OServer getServer()
    {
        return m_server;
    }

    public boolean isConnected()
    {
        return (m_channel.isConnected() ? true : false);
    }


    //////////////////////
    //
    // PROTECTED METHODS
    //
    //////////////////////


    // add a request to the correct queue

    protected boolean addRequest( ORequest request )
    {
        OThreadCallContext threadContext = request.getThreadCallContext();
        boolean bOk=false;

        // In direct mode incoming calls run at once on the receiving thread, and only replies are
        // queued.
        if( m_direct && ! request.isReply() )
        {
            try
            {
                request.execute();
            }
            catch( Exception e )
            {
            }
            bOk=true;
        }
        else
        {
            OCachedRequestQueue requestQueue = null;

            // first check if the request belongs to a thread waiting for a synchronous reply
            synchronized(m_Thread2RequestMap)
            {
                if (m_Thread2RequestMap.containsKey(threadContext))
                {
                    requestQueue = (OCachedRequestQueue)m_Thread2RequestMap.get(threadContext);
                    if( requestQueue != null && (! requestQueue.m_ridStack.empty()) )
                    {
                        // request belongs to a thread, which is still alive.
                        /* That means, the client still wants to receive a reply
                           for this request. Otherwise, all threads ridStacks would be empty.
                          */

                        // Add the request into the thread specific queue
                        requestQueue.push(request);
                        bOk=true;
                    }
                }
                if( ! bOk && request.isReply() )
                {
                    // este requerimiento pude ser una respuesta de un thread
                    // que ya no existe, esto ocurre si un cliente en el servidor
                    // lanza hilos sin esperar que estos hilos terminen su trabajo
                    // activo con UNO
                    //
                    // Buscar el ridstack que tenga el RID, y devolver el request
                    Enumeration e = m_Thread2RequestMap.elements();
                    OCachedRequestQueue cq=null;
                    while( !bOk && e.hasMoreElements() )
                    {
                        cq=(OCachedRequestQueue) e.nextElement();
                        
                        if( !cq.m_ridStack.empty() )
                        {
                            // Only the top rid of each stack is compared, so a reply for a nested
                            // call further down is not found here.
                            if( cq.m_ridStack.peek().equals(new Integer(request.getRid())) )
                            {
                                cq.push(request);
                                bOk=true;
                            }
                        }
                    }
                }
            }
            // No reply set, put it into common queue

            if (!bOk)
            {
                m_defaultRequestQueue.push( request );
                // increase counter !
                m_superSem.release();
                bOk=true;
            }
        }
        return bOk;
    }

    protected void connectionHasTerminated()
    {
        // release all blocked waiters !
        if( m_defaultRequestQueue != null )
        {
            // A null entry wakes threads blocked in pop and marks the connection as lost.
            m_defaultRequestQueue.push( null );
        }

        synchronized( m_Thread2RequestMap )
        {
            // release all sync waiters by a null reply
            Enumeration enumeration=m_Thread2RequestMap.elements();
            OCachedRequestQueue rq=null;
            while( enumeration.hasMoreElements() )
            {
                rq=(OCachedRequestQueue) enumeration.nextElement();
                rq.push( null );
            }
        }
        m_superSem.release();
    }
}
