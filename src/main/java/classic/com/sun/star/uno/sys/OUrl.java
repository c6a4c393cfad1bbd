package classic.com.sun.star.uno.sys;

/** contains the various parts of an UNO server url.
<br>
UNO server urls have the following syntax: <br>
"either <protocol>:// <node>:<port> "
<br>
Example: "socket://server.example:50030"
*/
public class OUrl
{
	public OUrl( String url )
	{
		int nIndex;
		boolean bCheck=false;
		
		// extract protocol information
		nIndex=url.indexOf( NODE_SEPARATOR );
		if(  nIndex != -1 )
		{
			m_protocol=url.substring(0,nIndex);
			url=url.substring( nIndex + NODE_SEPARATOR.length() );
		}

		// extract node name
		nIndex=url.indexOf(PORT_SEPARATOR);
		if(  nIndex != -1 )
		{
			m_node=url.substring(0,nIndex);
		    bCheck=true;
			url=url.substring( nIndex + PORT_SEPARATOR.length() );
		}
		// extract port and resource name
		nIndex=url.indexOf( RESOURCE_SEPARATOR );
		if( nIndex != -1 )
		{
			// Without ':', the text before '/' is the node, and the port stays null.
			if( bCheck == true )
			{
				m_port= url.substring( 0,nIndex );
			}
			else
			{
				m_node=url.substring(0,nIndex);
				bCheck=true;
			}
			m_resource=url.substring( nIndex + RESOURCE_SEPARATOR.length() );
		}
		else 
		{
			if( bCheck == true )
			{
				m_port= url ;
			}
			else
			{
				m_node= url ;
			}
		}
	}

    OUrl( OUrl url )
    {
		m_node = url.m_node;
		m_port = url.m_port;
		m_protocol = url.m_protocol;
		m_resource = url.m_resource;
    }

	/** constructor to create a url object
	@param node node name of hostname.
	@param service port or service name.
	@param protocol protocol name.
	@param resource name of resource. May be the empty string.
	*/	
    public OUrl(String node, String service, String protocol, String resource)
	{
		m_node = node;
		m_port = service;
		m_protocol = protocol ;
		m_resource = resource;
	}

	public String getNode()
	{
		return m_node;
	}

	public String getPort()
	{
		return m_port;
	}

	public String getProtocol()
	{
		return m_protocol;
	}

	public String getResource()
	{
		return m_resource;
	}

    // package visible.

    void setNode( String node )
    {
		m_node = node;
    }

    void setService( String service )
    {
		m_port =service;
    }
    
    void setProtocol( String protocol )
    {
		m_protocol =protocol;
    }
    
    void setResource( String resource )
    {
		m_resource = resource;
    }


	/////////////////
	// 
	// MEMBERS
	// 
	/////////////////
	
	protected String m_node;     // host name
	protected String m_port;     // port or service name
	protected String m_protocol; // protocol:// , e.g. socket:// -> socket protocol
	protected String m_resource; // any e.g. object name

	protected static final String NODE_SEPARATOR = "://";
	protected static final String PORT_SEPARATOR = ":";
	protected static final String RESOURCE_SEPARATOR = "/";
}
