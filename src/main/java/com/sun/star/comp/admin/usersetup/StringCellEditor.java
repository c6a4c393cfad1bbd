/*
 * Single-line text field for editing table cells that hands TAB and Shift+TAB to its parent, so
 * the table, not the field, moves between cells. It appends a typed backslash by hand when the
 * one-time platform checks find both the Windows OS name and the vendor string. Before each cut,
 * copy or paste it tries to enable clipboard privilege through a class looked up by name.
 */
package com.sun.star.comp.admin.usersetup;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Keymap;

/**
 * Text field used as a table cell editor; TAB keys are passed on to the parent.
 */
class StringCellEditor extends JTextField implements KeyListener {
    /**
     * These fields are static, so the platform checks run once for all instances. A
     * SecurityException while reading a property leaves any flag not yet assigned at false.
     */
    protected static boolean	bIsWindows;
    protected static boolean	bIsNetscape;
    private static boolean	bOsAlreadyDetected = false;

    private static final boolean DEBUG = false;
    private static final void DEBUG(String msg) {
	if( DEBUG ) {
	    System.err.println("[StringCellEditor::]" + msg);
	}
    }

    public StringCellEditor() {
	super();

	if (bOsAlreadyDetected == false) {
	    try {
		bIsWindows = ( System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1 );
		bIsNetscape = ( System.getProperty("java.vendor").toUpperCase().indexOf("NETSCAPE") != -1 );
	    }
	    catch(SecurityException e) {
		System.err.println("StringCellEditor: Could not detect os.name, problems under Windows 95/98/NT may occur.");
	    }

	    // This is set even after a failure, so detection is never retried for later instances.
	    bOsAlreadyDetected = true;
	}

	// remove the binding of the TAB-KEY(Shift-keys to reenable traversal)
	KeyStroke tabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0);
	KeyStroke shiftTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK);

	Keymap map = getKeymap();
	map.removeKeyStrokeBinding(tabKey);
	map.removeKeyStrokeBinding(shiftTabKey);

	addKeyListener(this);
    }

    protected void processKeyEvent(KeyEvent e) {
	DEBUG("processKeyEvent: " + e.getKeyChar() );

	// TAB, with or without Shift, moves focus to the parent and redispatches the same event there
	// so the table handles cell traversal. The field's own key handling is skipped for these keys.
	if ( (e.getKeyCode() == KeyEvent.VK_TAB) ) {
	    // do not call super.processKeyEvent() for traversal keys
	    getParent().requestFocus();
	    getParent().dispatchEvent( e );
	}
	else {
	    super.processKeyEvent(e);
	}
    }

    public void keyPressed(KeyEvent e) {
	DEBUG("keyPressed: " + e.getKeyChar() );
    }

    public void keyReleased(KeyEvent e) {
	DEBUG("keyReleased: " + e.getKeyChar() );
    }

    public void keyTyped(KeyEvent e) {
	DEBUG("keyTyped: " + e.getKeyChar() );
	switch (e.getKeyChar()) {
	// Only the backslash is handled: with both platform flags set, the character is added to the
	// text directly, and every other key falls through unchanged.
	case '\\':
	    // under Windows/Netscape the backslash is appended by hand
	    if ( bIsWindows && bIsNetscape) {		
		this.setText( getText() + "\\" );
	    }
	    break;
	default:
	}
    }

    protected void processComponentKeyEvent(KeyEvent e) {
	DEBUG("processComponentKeyEvent: " + e.getKeyChar() );
	super.processComponentKeyEvent(e);
    }

    /**
     * Before the normal cut, this asks the class looked up by name to enable clipboard access,
     * using reflection. Each listed exception is swallowed, so where that class or method is
     * absent the call simply goes on to super.cut().
     */
    public void cut() {
	try {
	    String args[] = { "UniversalSystemClipboardAccess" };

	    Class pmgr = Class.forName("netscape.security.PrivilegeManager");
	    if (pmgr != null) {
		Method m = pmgr.getMethod("enablePrivilege", 
					  new Class[] { String.class });
		if (m != null) {
		    m.invoke(null, new Object[] { args[0] });
		}
	    }
	 } catch ( ClassNotFoundException e ) {
	} catch ( SecurityException e ) {
	} catch ( NoSuchMethodException e ) {
	} catch ( IllegalAccessException e ) {
	} catch ( InvocationTargetException e ) {  
	} catch ( IllegalArgumentException e ) {
	}

	/* call super */
	super.cut();
    }

    /**
     * Makes the same privilege request as cut() before the normal copy.
     */
    public void copy() {
	try {         
	    String args[] = { "UniversalSystemClipboardAccess" };  	    

	    Class pmgr = Class.forName("netscape.security.PrivilegeManager");
	    if (pmgr != null) {
		Method m = pmgr.getMethod("enablePrivilege", 
					  new Class[] { String.class });
		if (m != null) {
		    m.invoke(null, new Object[] { args[0] });
		}
	    }
	} catch ( ClassNotFoundException e ) {
	} catch ( SecurityException e ) {
	} catch ( NoSuchMethodException e ) {
	} catch ( IllegalAccessException e ) {
	} catch ( InvocationTargetException e ) {  
	} catch ( IllegalArgumentException e ) {
	}
	/* call super */
	super.copy();
    }

    /**
     * Makes the same privilege request as cut() before the normal paste.
     */
    public void paste() {
	try {
	    String args[] = { "UniversalSystemClipboardAccess" };

	    Class pmgr = Class.forName("netscape.security.PrivilegeManager");
	    if (pmgr != null) {
		Method m = pmgr.getMethod("enablePrivilege", 
					  new Class[] { String.class });
		if (m != null) {
		    m.invoke(null, new Object[] { args[0] });
		}
	    }
	 } catch ( ClassNotFoundException e ) {
	} catch ( SecurityException e ) {
	} catch ( NoSuchMethodException e ) {
	} catch ( IllegalAccessException e ) {
	} catch ( InvocationTargetException e ) {  
	} catch ( IllegalArgumentException e ) {
	}
	// call super
	super.paste();
    }

}
