package com.sun.star.comp.admin.util.messbox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.FileNotFoundException;

/**
 * A simple modal messagebox showing an image and a message.
 */
public class OMessageBox extends ODialog
{
    /**
     * File names of the message icons, looked up under /images/ as class resources.
     */
    public static final String INFO = "information.gif";
    public static final String EXCLAMATION = "exclamation.gif";
    public static final String STOP = "stop.gif";
    public static final String QUESTION = "question.gif";

    /**
     * Helper class _FocusListener.
     * Set focus to the ok button when this dialog gets the focus.
     */
    static class _FocusListener extends FocusAdapter
    {   
        private OMessageBox owner;
    
        /**
         * Forwards focus to the Ok button so Enter and Space act on it; without a button nothing
         * happens.
         */
        public void focusGained(FocusEvent event)
        {
            if (owner.m_Button != null)
            {
                owner.m_Button.requestFocus();
            }
        }   
    
        _FocusListener(OMessageBox owner)
        {
            this.owner = owner;
        }
    }   
    private _FocusListener focusListener;
    
    /**
     * Helper class _ActionListener
     * Hide and dispose the dialog when the button is pressed.
     */
    class _ActionListener implements ActionListener
    {
        /**
         * Inner (non-static) class so these calls act on the enclosing message box.
         */
        public void actionPerformed(ActionEvent event)
        {
            setVisible(false);
            dispose();
        }
    }
    private _ActionListener actionListener;
    
    Button m_Button;
    
    public OMessageBox(Frame parent, String title, String mes, String imageName)
    {
        this(parent, title, mes, imageName, true);
    }
    
    /**
     * @param   parent  The parent frame
     * @param   title   The title of the dialog
     * @param   mes     The message to display (may contain \n)
     * @param   imageName The symbolic name of the image to display. e.g. OMessageBox.EXCLAMATION
     * @param   modal   Whether the Ok button is added and the dialog is sized and centered
     */
    public OMessageBox(Frame parent, String title, String mes, String imageName, boolean modal)
    {
        // The dialog is always modal; the modal flag below only controls the button, sizing and
        // centering.
        super(parent, title, true);
        
        setLayout(new BorderLayout());

        // adds Ok button to the south
        if (modal)
        {
            OPanel bp = new OPanel();
            bp.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
            
            m_Button = new Button("Ok");
            bp.add(m_Button);
            add("South", bp);
        }
        
        // adds image and message to the center
        OPanel mp = new OPanel(IEffects.LOWERED);
        mp.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

        // build image        
        try
        {
            // A missing image only prints an error; the message box is still built with the text
            // alone.
            OImagePanel imagePanel = new OImagePanel("/images/" + imageName);
            mp.add(imagePanel);
        }
        catch (FileNotFoundException ex)
        {
            System.err.println("Can't find image/" + imageName);
        }
        
        // build text        
        OLabel l = new OLabel(mes);
        l.setFont(new Font("Dialog", Font.PLAIN, 14));
        
        mp.add(l);
        add("Center", mp);
        
        if (modal)
        {
            // Without pack the dialog would stay at its initial size; the extra 20x25 gives a
            // margin around the content.
            pack();                     // adjust size of this dialog to visible components
    
            Dimension size = getSize(); 
            setSize(size.width + 20, size.height + 25);
            
            // Centering must follow the resize, since center uses the current size.
            center(true);
        }
        setResizable(false);

        // Listeners are kept in fields so dispose can remove the same instances.
        focusListener = new _FocusListener(this);
        addFocusListener(focusListener);        

        actionListener = new _ActionListener();
        if (m_Button != null)
        {
            m_Button.addActionListener(actionListener);
        }
    }
    
    /**
     * Destroys the window and removes the listeners.
     */
    public synchronized void dispose()
    {
        // Removing the listeners before the super call; ODialog.dispose then removes its window
        // listener.
        removeFocusListener(focusListener);
        if (m_Button != null)
        {
            m_Button.removeActionListener(actionListener);
        }
        
        super.dispose();
    }
}
/* Local Variables:    */
/* tab-width: 4        */
/* End:                */
