/*
 * Background reader started by a non-direct ORequestBroker: while connected, it takes each request
 * from the broker's channel, reports null as a lost connection, runs non-reply system requests at
 * once and passes the rest to the broker. enableRecv gates each read.
 */
package classic.com.sun.star.uno.sys;

class OQueueThread extends Thread
{
    protected ORequestBroker m_broker;
    protected OCondition m_recvCond;

    public OQueueThread( ORequestBroker broker )
    {
        m_broker= broker;
        m_recvCond= new OCondition(true);
    }

    public boolean isRecvEnabled()
    {
        return m_recvCond.test();
    }

    public void enableRecv(boolean enable)
    {
        if( enable )
            m_recvCond.set();
        else
            m_recvCond.reset();
    }

    public void run()
    {
        while( m_broker.isConnected() )
        {
        	// dispatchAll resets this condition while it drains the default queue, which pauses
        	// reading.
        	m_recvCond.waitFor();
			try
			{
                ORequest aRequest=m_broker.m_channel.getRequest(
                    m_broker, -1 );
                if( aRequest == null )
                {
                    // connection lost !
                    m_broker.connectionHasTerminated();
                }
                else if (!aRequest.isReply() && aRequest.isSysRequest())
                {
                    try
                    {
                        aRequest.execute();
                    }
                    catch( Exception e )
                    {
                    }
                }
                else
                {
                    // addRequest routes it to a waiting thread's queue or to the default queue.
                    m_broker.addRequest( aRequest );
                }
            }
            catch( Exception e )
            {
		e.printStackTrace(System.err);
            }
	    catch (Throwable e)
	    {
		e.printStackTrace(System.err);
	    }
        }
    }

}
