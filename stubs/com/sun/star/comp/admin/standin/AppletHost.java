package com.sun.star.comp.admin.standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a browser that hosts an applet, and for the page script that calls it: shows the
 * applet in a frame, then reads lines from standard input, each a public method name and its
 * arguments ("quoted" where they hold spaces), calls that method and prints what it returns.
 * Start: AppletHost APPLETCLASS [WIDTH HEIGHT].
 */
public class AppletHost implements AppletStub
{
    protected URL m_codeBase;

    public static void main( String[] args ) throws Exception
    {
        final Applet applet = open( args[ 0 ], args.length > 2 ? Integer.parseInt( args[ 1 ] ) : 600,
                                    args.length > 2 ? Integer.parseInt( args[ 2 ] ) : 400 );
        BufferedReader in = new BufferedReader( new InputStreamReader( System.in ) );
        for( String line = in.readLine() ; line != null ; line = in.readLine() )
            if( line.trim().length() > 0 )
                System.out.println( call( applet, line ) );
    }

    /**
     * Creates the applet with a code base on this machine, calls init() and start() and shows it;
     * closing the frame stops and destroys it and ends the program.
     */
    public static Applet open( String className, int width, int height ) throws Exception
    {
        final Applet applet = (Applet) Class.forName( className ).getDeclaredConstructor().newInstance();
        AppletHost host = new AppletHost();
        host.m_codeBase = new File( "." ).toURI().toURL();
        applet.setStub( host );
        final Frame frame = new Frame( className );
        frame.add( applet );
        frame.setSize( width, height );
        applet.init();
        applet.start();
        frame.addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent e )
            {
                applet.stop();
                applet.destroy();
                System.exit( 0 );
            }
        } );
        frame.setVisible( true );
        return applet;
    }

    /**
     * Calls the public method the line names with the line's arguments (an overload whose
     * parameters are all text, short or int), as a page script would,
     * and returns what it returned: each element of an array on a line of its own.
     */
    public static String call( Object applet, String line ) throws Exception
    {
        List words = new ArrayList();
        Matcher m = Pattern.compile( "\"([^\"]*)\"|(\\S+)" ).matcher( line );
        while( m.find() )
            words.add( m.group( 1 ) != null ? m.group( 1 ) : m.group( 2 ) );
        for( Method method : applet.getClass().getMethods() )
        {
            Class[] types = method.getParameterTypes();
            if( ! method.getName().equals( words.get( 0 ) ) || types.length != words.size() - 1
                || ! java.util.Arrays.asList( String.class, short.class, int.class ).containsAll( java.util.Arrays.asList( types ) ) )
                continue;
            Object[] args = new Object[ types.length ];
            for( int i = 0 ; i < types.length ; i++ )
            {
                String word = (String) words.get( i + 1 );
                args[ i ] = types[ i ] == short.class ? (Object) Short.valueOf( word )
                    : types[ i ] == int.class ? (Object) Integer.valueOf( word ) : word;
            }
            Object result;
            try
            {
                result = method.invoke( applet, args );
            }
            catch( InvocationTargetException e )
            {
                return "exception: " + e.getCause();
            }
            if( result == null || ! result.getClass().isArray() )
                return String.valueOf( result );
            StringBuffer text = new StringBuffer();
            for( int i = 0 ; i < Array.getLength( result ) ; i++ )
                text.append( i > 0 ? "\n" : "" ).append( Array.get( result, i ) );
            return text.toString();
        }
        return "no public method " + words.get( 0 ) + " with " + ( words.size() - 1 ) + " arguments";
    }

    /**
     * Always true here, whereas a browser marks an applet active only from just before start()
     * until just before stop().
     */
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return m_codeBase; }
    public URL getCodeBase() { return m_codeBase; }
    /**
     * Every name gives null here, unlike a browser, which returns the value of the applet's param
     * tag with that name.
     */
    public String getParameter( String name ) { return null; }
    public AppletContext getAppletContext() { return null; }
    public void appletResize( int width, int height ) {}
}
