/*
 * Carries one remote call or reply. A locally built call collects its arguments in m_data and has
 * its head written just before the broker takes it. A received packet is decoded head first and
 * executed, either as a system call or by dispatch to the stub for its cid; the results then
 * become a reply on the same object. Holders are read and written by reflection on their value
 * field. Flag bits set both the head layout and what execute does.
 */
package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.OUikHolder;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.OXInterfaceHolder;
import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.holder.OAny;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OCidHolder;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OOAnyHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.marshal.OBuffer;
import classic.com.sun.star.uno.sys.marshal.OCdrDecoder;
import classic.com.sun.star.uno.sys.marshal.OCdrEncoder;
import classic.com.sun.star.uno.sys.marshal.ODecodeException;
import classic.com.sun.star.uno.sys.marshal.OEncodeException;

import java.lang.reflect.Array;

/**
 * One call or its reply. The head carries the flags, the request id, the thread call context, the
 * method id, the cid of a call on an object, and the text of an exception a reply carries; the
 * arguments follow in m_data.
 */
public class ORequest implements Cloneable
{
    /**
     * Filled by writeHead just before sending, and null again after releaseAllBuffers.
     */
    public OBuffer m_head;
    /**
     * Outgoing arguments, or for a received packet the whole buffer read past the head; putReply
     * replaces it with the reply's data.
     */
    public OBuffer m_data;
    public OCdrEncoder m_encoder;
    public OCdrDecoder m_decoder;

    /**
     * A call on the remote object cid; flags 0 waits for the reply, Integer.MIN_VALUE is one-way.
     */
    public ORequest( ORequestBroker broker, OCid cid, short methodId, int flags )
    {
        // The constructor delegated to marks the request as a system call, so the bit is cleared
        // here while SYNC is kept; for example, flags 0 gives 6 there and 2 after this line.
        this( broker, methodId, flags );
        m_cid = cid;
        m_flags &= ~SYSTEM;
    }

    /**
     * A system call to the peer itself: 1 createInstance, 2 queryServerId.
     */
    public ORequest( ORequestBroker broker, short methodId, int flags )
    {
        m_broker = broker;
        m_methodId = methodId;
        // Any flags value except Integer.MIN_VALUE asks for a reply: 0 gives SYSTEM | SYNC = 6,
        // while MIN_VALUE gives SYSTEM alone, 4.
        m_flags = SYSTEM | ( flags == Integer.MIN_VALUE ? 0 : SYNC );
        m_encoder = new OCdrEncoder( broker.getServer() );
        m_decoder = new OCdrDecoder( broker.getServer() );
        m_data = broker.m_channel.m_bufferHeap.getBuffer();
        // Each outgoing request gets a fresh id from the broker; a reply built from a received
        // request reuses the id it decoded.
        m_rid = broker.createRid();
        m_context = OContext.getActualCallContext( Thread.currentThread() );
        // A thread with no bound context gets a new one from its thread id and PROCESS_ID.
        if( m_context == OThreadCallContext.NULL_CONTEXT )
            m_context = new OThreadCallContext( OThreadCallContext.getThreadId(), PROCESS_ID );
    }

    /**
     * One received packet: the head, then the data.
     */
    public ORequest( OBuffer buffer, ORequestBroker broker, OCdrEncoder encoder, OCdrDecoder decoder )
    {
        m_broker = broker;
        m_encoder = encoder;
        m_decoder = decoder;
        m_received = true;
        // Fields are read in the same order writeHead writes them, so a change to one needs the
        // same change in the other.
        m_flags = m_decoder.decodeOctet( buffer );
        m_rid = m_decoder.decodeULong( buffer );
        m_context = new OThreadCallContext( m_decoder.decodeLong( buffer ), m_decoder.decodeLong( buffer ) );
        m_methodId = m_decoder.decodeShort( buffer );
        // Replies and system requests carry no cid, the same condition writeHead uses.
        if( ! isReply() && ! isSysRequest() )
            m_cid = m_decoder.decodeCid( buffer );
        if( ( m_flags & ( USER_EXCEPTION | SYSTEM_EXCEPTION ) ) != 0 )
            m_exception = m_decoder.decodeString( buffer );
        // The data view is the same buffer, now positioned after the head.
        m_data = buffer;
    }

    /**
     * Writes args[i] for each type whose direction shares a bit with dir. On a received call this
     * starts the reply.
     */
    public void marshalArguments( OMarshalType[] types, Object[] args, int dir )
    {
        // Only the first call on a received request starts the reply; later calls append to the
        // same reply buffer.
        if( m_received && ! m_replying )
            startReply();
        // Direction is a bit test, so an entry marked ArgIn | ArgOut is written for either
        // direction; the stubs pass ArgOut and so write results and in-out structs back.
        for( int i = 0 ; i < types.length ; i++ )
            if( ( types[ i ].m_inOut & dir ) != 0 )
                writeValue( types[ i ].m_type, holderValue( args[ i ] ), types[ i ].m_mFunction );
    }

    public void unmarshalArguments( OMarshalType[] types, Object[] args, int dir )
    {
        // The holder's current value goes to readValue so a struct or interface can be filled in
        // place, and the value read is then stored back in the same holder.
        for( int i = 0 ; i < types.length ; i++ )
            if( ( types[ i ].m_inOut & dir ) != 0 )
                setHolderValue( args[ i ], readValue( types[ i ].m_type, types[ i ].m_mFunction, holderValue( args[ i ] ) ) );
    }

    /**
     * The length (-1 for null), the element's type code, name and package, then the elements.
     */
    public void encodeSequence( OConcreteArrayHolder holder, IMarshalFunction function )
    {
        // A null array takes the -1 branch in writeValue and never gets here.
        int length = Array.getLength( holder.value );
        OIntHolder type = new OIntHolder();
        OStringHolder name = new OStringHolder();
        OStringHolder typePackage = new OStringHolder();
        OConcreteArrayHolder.getElementInfo( holder.value, type, name, typePackage, null );
        m_encoder.encodeLong( m_data, length );
        // The type code is the holder's own, while the name and package come from getElementInfo;
        // decodeSequence reads them in this order.
        m_encoder.encodeEnum( m_data, holder.getType() );
        m_encoder.encodeString( m_data, name.value );
        m_encoder.encodeString( m_data, typePackage.value );
        for( int i = 0 ; i < length ; i++ )
            writeValue( holder.getType(), Array.get( holder.value, i ), function );
    }

    /**
     * Builds an array of the element class the sequence names, even when it is empty.
     */
    public void decodeSequence( OConcreteArrayHolder holder, IMarshalFunction function )
    {
        int length = m_decoder.decodeLong( m_data );
        // -1 marks a null sequence; nothing more is read and the holder's type and class stay
        // unset.
        if( length == -1 )
        {
            holder.value = null;
            return;
        }
        holder.m_type = m_decoder.decodeEnum( m_data );
        String name = m_decoder.decodeString( m_data );
        holder.m_elementClass = elementClass( m_decoder.decodeString( m_data ), name );
        // Length 0 still yields a typed empty array, because the class comes from the sequence
        // head and not from its elements.
        holder.value = Array.newInstance( holder.m_elementClass, length );
        for( int i = 0 ; i < length ; i++ )
            Array.set( holder.value, i, readValue( holder.m_type, function, null ) );
    }

    /**
     * Sends a new call, carries out a received one, or answers a received call whose results have
     * been marshalled.
     */
    public void execute()
    {
        // A locally built request: the head is written only now, after all arguments, because
        // writeHead fixes the data buffer's size.
        if( ! m_received )
        {
            // Unless getServer().isSelf() holds, sending waits for the peer's queryServerId; see
            // waitUntilIdentified.
            if( ! m_broker.getServer().isSelf() )
                waitUntilIdentified();
            writeHead();
            // A failed put raises an error only for a synchronous call; a one-way call that could
            // not be sent is dropped without notice.
            if( ! m_broker.putRequest( this, 0 ) && isSync() )
                throw new OUnoSystemException( "not connected" );
            // A reply attached by putReply that carries a system exception is thrown here; a user
            // exception is left for getUserException.
            if( m_reply != null && ( m_reply.m_flags & SYSTEM_EXCEPTION ) != 0 )
                throw new OUnoSystemException( m_reply.m_exception );
        }
        else if( m_replying )
        {
            // One-way calls get no reply, even after their results were marshalled.
            if( isSync() )
                sendReply();
        }
        else if( isReply() )
        {
            // a nested call's wait popped the reply of an outer call on the same thread: queue it
            // again for the outer wait, as a copy that takes the buffers, since the queue releases
            // the buffers of the slot this one leaves when it drains
            try
            {
                ORequest copy = (ORequest) clone();
                m_head = m_data = null;
                m_broker.addRequest( copy );
            }
            catch( CloneNotSupportedException e )
            {
                throw new OUnoSystemException( e.toString() );
            }
        }
        else
        {
            // The received call runs under the caller's thread context so calls it makes carry
            // that context; the previous one is restored afterwards.
            Thread thread = Thread.currentThread();
            OThreadCallContext previous = OContext.getActualCallContext( thread );
            OContext.setActualCallContext( m_context, thread );
            try
            {
                // false from either path means no stub for the cid or no such method id.
                if( ! ( isSysRequest() ? executeSystemCall() : dispatchToStub() ) )
                    answerException( SYSTEM_EXCEPTION, "unknown object or method " + m_methodId );
            }
            catch( OUnoUserException e )
            {
                // For a user exception only its name is sent as the reply's text.
                answerException( USER_EXCEPTION, e.getName() );
            }
            catch( RuntimeException e )
            {
                answerException( SYSTEM_EXCEPTION, e.toString() );
            }
            finally
            {
                // A thread that had no context before has its entry removed, not set to
                // NULL_CONTEXT.
                if( previous == OThreadCallContext.NULL_CONTEXT )
                    OContext.m_threadContextTable.remove( thread );
                else
                    OContext.setActualCallContext( previous, thread );
            }
        }
    }

    /**
     * The user exception the reply carried, or null.
     */
    public OUnoUserException getUserException()
    {
        // Only the flag of the attached reply counts, so a call with no reply, such as a one-way
        // call, gives null.
        if( m_reply == null || ( m_reply.m_flags & USER_EXCEPTION ) == 0 )
            return null;
        return new OUnoUserException( m_reply.m_exception );
    }

    public ORequestBroker getBroker()
    {
        return m_broker;
    }

    public OCid getCid()
    {
        return m_cid;
    }

    public int getRid()
    {
        return m_rid;
    }

    public boolean isSync()
    {
        return ( m_flags & SYNC ) != 0;
    }

    public boolean isReply()
    {
        return ( m_flags & REPLY ) != 0;
    }

    public boolean isSysRequest()
    {
        return ( m_flags & SYSTEM ) != 0;
    }

    public OThreadCallContext getThreadCallContext()
    {
        return m_context;
    }

    public void setThreadCallContext( OThreadCallContext context )
    {
        m_context = context;
    }

    /**
     * The reply's data is read by the unmarshalArguments calls that follow.
     */
    public void putReply( ORequest reply )
    {
        m_reply = reply;
        // The call's data now points at the reply's buffer, so a following unmarshalArguments
        // reads the returned values.
        m_data = reply.m_data;
    }

    public void releaseAllBuffers()
    {
        // Both buffers go back to the channel's heap, and the fields are cleared so this request
        // no longer refers to them.
        m_broker.m_channel.m_bufferHeap.putBuffer( m_head );
        m_broker.m_channel.m_bufferHeap.putBuffer( m_data );
        m_head = null;
        m_data = null;
    }

    protected boolean dispatchToStub() throws OUnoUserException
    {
        OContext context = OContext.getContext( m_cid );
        // A cid with no context, or a context without a stub, counts as an unknown method.
        return context != null && context.getStub() != null && context.getStub().dispatch( m_methodId, this );
    }

    protected boolean executeSystemCall()
    {
        // createInstance reads a service name and uik and asks the local server for an instance;
        // on success it registers a stub context whose cid goes back to the caller.
        if( m_methodId == 1 )
        {
            OStringHolder name = new OStringHolder();
            OUikHolder uik = new OUikHolder();
            OCidHolder cid = new OCidHolder( OCid.invalidCid );
            OBooleanHolder success = new OBooleanHolder();
            // The cid holder is wrapped in an object holder, so holderValue yields the OCidHolder
            // itself for the interface marshal function.
            Object[] args = { name, uik, new OObjectHolder( cid ), success };
            unmarshalArguments( createInstanceTypes, args, OMarshalType.ArgIn );
            OXInterfaceHolder instance = new OXInterfaceHolder();
            // Success needs both a true return and a non-null instance; without either, the cid
            // stays invalidCid.
            success.value = m_broker.getServer().createInstance( name.value, uik.getValue(), instance )
                && instance.getValue() != null;
            if( success.value )
                cid.value = OContext.createStubContext( m_broker, instance.getValue(), uik.getValue().getIFactory() ).getCid();
            marshalArguments( createInstanceTypes, args, OMarshalType.ArgOut );
        }
        else if( m_methodId == 2 )
        {
            // queryServerId answers with this server's id; the reply goes out before the broker is
            // added to s_identified.
            marshalArguments( queryServerIdTypes, new Object[]{ new OIntHolder( m_broker.getServer().getServerId() ) }, 2 );
            execute();
            synchronized( s_identified )
            {
                s_identified.add( m_broker );
                // Wakes every sender blocked in waitUntilIdentified so it can check the set again.
                s_identified.notifyAll();
            }
            // Returns here because the reply has already been sent; the execute below serves only
            // createInstance.
            return true;
        }
        else
            return false;
        execute();
        return true;
    }

    /**
     * The accepting side maps the cids it sends by the server id it asks for first (queryServerId);
     * the connecting side sends no call before it has answered, or the peer's objects would come
     * back with server id 0.
     */
    protected void waitUntilIdentified()
    {
        synchronized( s_identified )
        {
            // Waits at most about 10 seconds, checking every 100 ms, and stops early if the broker
            // disconnects; after a timeout or an interrupt the call is sent anyway.
            long end = System.currentTimeMillis() + 10000;
            while( ! s_identified.contains( m_broker ) && m_broker.isConnected() && System.currentTimeMillis() < end )
            {
                try
                {
                    s_identified.wait( 100 );
                }
                catch( InterruptedException e )
                {
                    return;
                }
            }
        }
    }

    protected void startReply()
    {
        // Sets a fresh data buffer so the received arguments are not sent back with the reply.
        m_replying = true;
        m_data = m_broker.m_channel.m_bufferHeap.getBuffer();
    }

    protected void answerException( int flag, String text )
    {
        // One-way calls get no exception reply, and a request that has already answered is not
        // answered twice.
        if( ! isSync() || m_answered )
            return;
        // The fresh buffer drops any results written before the exception, so the reply carries
        // only the text.
        startReply();
        m_flags |= flag;
        m_exception = text;
        sendReply();
    }

    protected void sendReply()
    {
        m_answered = true;
        // From here on the head uses the reply layout, without a cid.
        m_flags |= REPLY;
        writeHead();
        m_broker.putRequest( this, 0 );
    }

    /**
     * Writes the head and sets both buffers' sizes to what was written, as OChannel sends them.
     */
    protected void writeHead()
    {
        // A new head buffer is taken on each call; the head is written last so the data's size is
        // known.
        m_head = m_broker.m_channel.m_bufferHeap.getBuffer();
        m_encoder.encodeOctet( m_head, (byte) m_flags );
        m_encoder.encodeULong( m_head, m_rid );
        m_encoder.encodeLong( m_head, m_context.m_threadId );
        m_encoder.encodeLong( m_head, m_context.m_serverId );
        m_encoder.encodeShort( m_head, m_methodId );
        if( ! isReply() && ! isSysRequest() )
            m_encoder.encodeCid( m_head, m_cid );
        if( ( m_flags & ( USER_EXCEPTION | SYSTEM_EXCEPTION ) ) != 0 )
            m_encoder.encodeString( m_head, m_exception );
        // Both sizes are set to what was written, the form in which OChannel sends the buffers.
        m_head.setSize( m_head.getWritePos() );
        m_data.setSize( m_data.getWritePos() );
    }

    protected void writeValue( int type, Object value, IMarshalFunction function )
    {
        switch( type )
        {
            case OMarshalType.TypeOctet:
            // Octet and byte share one encoding, as do the signed and unsigned pairs below, so
            // unsigned values keep Java's signed range.
            case OMarshalType.TypeByte:   m_encoder.encodeByte( m_data, ( (Byte) value ).byteValue() ); break;
            case OMarshalType.TypeChar:   m_encoder.encodeChar( m_data, ( (Character) value ).charValue() ); break;
            case OMarshalType.TypeShort:
            case OMarshalType.TypeUShort: m_encoder.encodeShort( m_data, ( (Short) value ).shortValue() ); break;
            case OMarshalType.TypeInt:
            case OMarshalType.TypeUInt:
            case OMarshalType.TypeLong:
            case OMarshalType.TypeULong:  m_encoder.encodeLong( m_data, ( (Integer) value ).intValue() ); break;
            case OMarshalType.TypeHyper:
            case OMarshalType.TypeUHyper: m_encoder.encodeHyper( m_data, ( (Long) value ).longValue() ); break;
            case OMarshalType.TypeFloat:  m_encoder.encodeFloat( m_data, ( (Float) value ).floatValue() ); break;
            case OMarshalType.TypeDouble: m_encoder.encodeDouble( m_data, ( (Double) value ).doubleValue() ); break;
            case OMarshalType.TypeBool:   m_encoder.encodeBoolean( m_data, ( (Boolean) value ).booleanValue() ); break;
            case OMarshalType.TypeString: m_encoder.encodeString( m_data, (String) value ); break;
            case OMarshalType.TypeCid:    m_encoder.encodeCid( m_data, (OCid) value ); break;
            case OMarshalType.TypeAny:    new OMarshalAny().marshal( this, new OOAnyHolder( (OAny) value ), true ); break;
            case OMarshalType.TypeEnum:
                // An enum value goes through its marshal function first, which leaves an Integer
                // for encodeEnum; without a function the value must already be an Integer.
                OObjectHolder enumHolder = new OObjectHolder( value );
                if( function != null )
                    function.marshal( this, enumHolder, true );
                m_encoder.encodeEnum( m_data, ( (Integer) enumHolder.value ).intValue() );
                break;
            case OMarshalType.TypeStruct:
            case OMarshalType.TypeInterface:
                // Struct and interface entries need a function; a null one here ends in a
                // NullPointerException.
                function.marshal( this, new OObjectHolder( value ), true );
                break;
            case OMarshalType.TypeSequence:
                // Length -1 stands for a null array, which decodeSequence checks first.
                if( value == null )
                    m_encoder.encodeLong( m_data, -1 );
                else
                    encodeSequence( new OConcreteArrayHolder( value ), function );
                break;
            default:
                throw new OEncodeException();
        }
    }

    /**
     * Reads one value; a struct or interface function fills current in place where it can.
     */
    protected Object readValue( int type, IMarshalFunction function, Object current )
    {
        switch( type )
        {
            case OMarshalType.TypeOctet:
            case OMarshalType.TypeByte:   return Byte.valueOf( m_decoder.decodeByte( m_data ) );
            case OMarshalType.TypeChar:   return Character.valueOf( m_decoder.decodeChar( m_data ) );
            case OMarshalType.TypeShort:
            case OMarshalType.TypeUShort: return Short.valueOf( m_decoder.decodeShort( m_data ) );
            case OMarshalType.TypeInt:
            case OMarshalType.TypeUInt:
            case OMarshalType.TypeLong:
            case OMarshalType.TypeULong:  return Integer.valueOf( m_decoder.decodeLong( m_data ) );
            case OMarshalType.TypeHyper:
            case OMarshalType.TypeUHyper: return Long.valueOf( m_decoder.decodeHyper( m_data ) );
            case OMarshalType.TypeFloat:  return Float.valueOf( m_decoder.decodeFloat( m_data ) );
            case OMarshalType.TypeDouble: return Double.valueOf( m_decoder.decodeDouble( m_data ) );
            case OMarshalType.TypeBool:   return Boolean.valueOf( m_decoder.decodeBoolean( m_data ) );
            case OMarshalType.TypeString: return m_decoder.decodeString( m_data );
            case OMarshalType.TypeCid:    return m_decoder.decodeCid( m_data );
            case OMarshalType.TypeAny:
                OOAnyHolder any = new OOAnyHolder();
                new OMarshalAny().marshal( this, any, false );
                return any.value;
            case OMarshalType.TypeEnum:
                // The decoded Integer is passed to the function, which can replace it with an enum
                // object; without a function the Integer itself is returned.
                OObjectHolder enumHolder = new OObjectHolder( Integer.valueOf( m_decoder.decodeEnum( m_data ) ) );
                if( function != null )
                    function.marshal( this, enumHolder, false );
                return enumHolder.value;
            case OMarshalType.TypeStruct:
            case OMarshalType.TypeInterface:
                // Passing current lets the function update an existing object, as the in-out User
                // of forceUpdate needs.
                OObjectHolder holder = new OObjectHolder( current );
                function.marshal( this, holder, false );
                return holder.value;
            case OMarshalType.TypeSequence:
                OConcreteArrayHolder sequence = new OConcreteArrayHolder();
                decodeSequence( sequence, function );
                return sequence.value;
            default:
                throw new ODecodeException();
        }
    }

    /**
     * The element class a sequence names: the primitive names OConcreteArrayHolder gives, or a
     * generated class under "classic.".
     */
    protected static Class elementClass( String typePackage, String name )
    {
        // An empty package means a primitive or string element, for example long maps to int.class
        // and hyper to long.class; a name not in the list falls through to the lookup below.
        if( typePackage.equals( "" ) )
        {
            String[] names = { "boolean", "char", "byte", "short", "long", "hyper", "float", "double", "string" };
            Class[] classes = { boolean.class, char.class, byte.class, short.class, int.class, long.class, float.class, double.class, String.class };
            for( int i = 0 ; i < names.length ; i++ )
                if( names[ i ].equals( name ) )
                    return classes[ i ];
        }
        // Otherwise the class is looked up with the classic. prefix, added only when missing, so
        // package a.b and name User give classic.a.b.User.
        String className = typePackage + "." + name;
        try
        {
            return Class.forName( className.startsWith( "classic." ) ? className : "classic." + className );
        }
        catch( ClassNotFoundException e )
        {
            throw new ODecodeException();
        }
    }

    /**
     * Every holder keeps its value in a public field named value.
     */
    protected static Object holderValue( Object holder )
    {
        try
        {
            // Reflection lets one routine serve every holder type; a class without a public value
            // field ends in a system exception.
            return holder.getClass().getField( "value" ).get( holder );
        }
        catch( ReflectiveOperationException e )
        {
            throw new OUnoSystemException( "no holder: " + holder );
        }
    }

    protected static void setHolderValue( Object holder, Object value )
    {
        try
        {
            holder.getClass().getField( "value" ).set( holder, value );
        }
        catch( ReflectiveOperationException e )
        {
            throw new OUnoSystemException( "no holder: " + holder );
        }
    }

    protected ORequestBroker m_broker;
    /**
     * Set by putReply; null before then and for one-way calls.
     */
    protected ORequest m_reply;
    protected OCid m_cid;
    protected OThreadCallContext m_context;
    protected short m_methodId;
    protected int m_rid;
    protected int m_flags;
    protected String m_exception;
    /**
     * True for requests built from a received packet; m_replying turns true once the reply is
     * started, and m_answered once it is sent.
     */
    protected boolean m_received;
    protected boolean m_replying;
    protected boolean m_answered;

    /**
     * Bit flags kept in m_flags and written to the head as one octet.
     */
    protected static final int REPLY = 1;
    protected static final int SYNC = 2;
    protected static final int SYSTEM = 4;
    protected static final int USER_EXCEPTION = 8;
    protected static final int SYSTEM_EXCEPTION = 16;

    /**
     * Tells this process's threads from those of its peers in a thread call context.
     */
    protected static final int PROCESS_ID = (int) ProcessHandle.current().pid();

    /**
     * Weak keys let a broker leave the set once nothing else refers to it; each access
     * synchronizes on the set itself.
     */
    protected static final java.util.Set s_identified = java.util.Collections.newSetFromMap( new java.util.WeakHashMap() );

    /**
     * Argument layout of system call 1; the third entry is the object holder that wraps the
     * returned OCidHolder.
     */
    protected static final OMarshalType[] createInstanceTypes = {
        new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType( OMarshalType.TypeStruct, OMarshalType.ArgIn, Uik.m_marshalFunction ),
        new OMarshalType( OMarshalType.TypeInterface, OMarshalType.ArgOut, new ODynMarshalXInterface() ),
        new OMarshalType( OMarshalType.TypeBool, OMarshalType.ArgOut, null )
    };

    /**
     * The single out value of system call 2, the server id.
     */
    protected static final OMarshalType[] queryServerIdTypes = {
        new OMarshalType( OMarshalType.TypeULong, OMarshalType.ArgOut, null )
    };
}
