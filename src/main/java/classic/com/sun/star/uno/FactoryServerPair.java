package classic.com.sun.star.uno;

/**
  * This class represents a pair consisting of an object factory
  * and a server object, for which the factory is responsible.
  */
class FactoryServerPair
{
    /**
      * The object's name.
      */
    public String m_objectName;

    /**
      * The object's factory.
      */
    public XFactory m_factory;

    /**
      * The server object, for which the factory is responsible.
      */
    public OServer m_server;

    /**
     * Stores the three references as given, with no copying or checks, so any of them may be null.
     */
    public FactoryServerPair( String objectName, XFactory factory, OServer server )
    {
        m_objectName = objectName;
        m_factory = factory;
        m_server = server;
    }
}
