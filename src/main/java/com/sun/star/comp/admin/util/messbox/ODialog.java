package com.sun.star.comp.admin.util.messbox;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Implements a simple dialog that behaves as the user expects, and adds
 * some utility methods.
 * The dialog is hidden and disposed when the close button is pressed.
 * 
 */
public class ODialog extends Dialog
{
    /**
     * Helper class _WindowListener.
     * Catches a WINDOW_CLOSING event, and hide and dispose the dialog.
     */
    static class _WindowListener extends WindowAdapter
	{   
		/**
		 * The dialog this listener closes; set once by the constructor.
		 */
		private ODialog owner;
        
		/**
		 * Hiding before disposing takes the dialog off screen and releases a modal show() before
		 * its native resources go.
		 */
		public void windowClosing(WindowEvent event)
		{
			owner.setVisible(false);
			owner.dispose();	
		}   
        
		_WindowListener(ODialog owner)
		{
			this.owner = owner;
		}
	}
    private WindowListener windowListener;

    /**
     * Creates a new dialog that belongs to an application and can be modal.
     * 
     * @param   owner       The owner (must be a <code>Frame</code>), which already exists.
     * @param   modal       <code>true</code> if the dialog should be modal;
     *                      <code>false</code> otherwise 
     */
	public ODialog(Frame owner, boolean modal)
    {
        this(owner, null, modal);
    }
    
    /**
     * Creates a new dialog that belongs to an application and can be modal.
     * 
     * @param   owner       The owner (must be a <code>Frame</code>), which already exists.
     * @param   title       The dialog's title.
     * @param   modal       <code>true</code> if the dialog should be modal;
     *                      <code>false</code> otherwise 
     */
	public ODialog(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);

        // A fixed default font so text metrics do not depend on the platform default; subclasses
        // may override it after construction.
        setFont(new Font("Dialog", Font.PLAIN, 12));

        // The listener is kept in a field so dispose can remove exactly this instance again.
        windowListener = new _WindowListener(this);
		addWindowListener(windowListener);
	}

    /**
     * Destroys the window and removes the listeners.
     */
    public synchronized void dispose()
    {
        removeWindowListener(windowListener);
        
        super.dispose();
    }

    /**
     * Centers this <code>Dialog</code>.
     * 
     * @param onScreen  If <code>true</code> the dialog is centered on the screen
     *                  otherwise in relation to its parent.
     */
    public void center(boolean onScreen)
    {
        Dimension size = getSize();
        
        if (onScreen)
        {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        
            // Example: screen 1024x768 and dialog 300x200 gives location (362, 284).
            setLocation(screenSize.width/2 - size.width/2, screenSize.height/2 - size.height/2);
        }
        else
        {
            // Centred over the parent: its location plus half its size.
            setLocation(getParent().getLocation().x + getParent().getSize().width/2 - size.width/2,
                        getParent().getLocation().y + getParent().getSize().height/2 - size.height/2);
        }
    }
}
/* Local Variables:    */
/* tab-width: 4        */
/* End:                */
