/*
 * Tests the message box and its panel. The first test builds a box for each of the four icon
 * constants and finds its image panel and labels by searching the component tree. It checks the
 * icon width and the text of the lines, then shows the box and presses Ok, which must hide and
 * dispose it. The second test moves OPanel's focus position forward and backward over mixed labels
 * and buttons.
 */
package com.sun.star.comp.admin.util.messbox;

import static org.junit.Assert.*;

import com.sun.star.comp.admin.StandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;

import org.junit.Test;

/**
 * OMessageBox built for each icon, with its image, its lines and its Ok button.
 */
public class OMessageBoxTest
{
    /** The components of the given class under container, depth first. */
    static java.util.List find( Container container, Class type, java.util.List found )
    {
        // Each match is added before its children are searched, so the list is in pre-order, and a
        // matching container's own children are searched as well.
        for( Component c : container.getComponents() )
        {
            if( type.isInstance( c ) )
                found.add( c );
            if( c instanceof Container )
                find( (Container) c, type, found );
        }
        return found;
    }

    @Test
    public void eachIconWithItsLinesAndOkButton() throws Exception
    {
        Frame parent = new Frame();
        String[] icons = { OMessageBox.INFO, OMessageBox.EXCLAMATION, OMessageBox.STOP, OMessageBox.QUESTION };
        for( String icon : icons )
        {
            final OMessageBox box = new OMessageBox( parent, "Title", "first line\nsecond line", icon );
            OImagePanel image = (OImagePanel) find( box, OImagePanel.class, new java.util.ArrayList() ).get( 0 );
            assertEquals( 32, image.m_Image.getWidth( null ) );
            String text = "";
            for( Object label : find( box, Label.class, new java.util.ArrayList() ) )
                text += ( (Label) label ).getText().trim() + "|";
            // Four trimmed labels are joined with a "|" after each: an empty one, the two message
            // lines split at the newline, and another empty one.
            assertEquals( "|first line|second line||", text );

            // The box is shown from the event thread, and this thread waits until it is on screen
            // before pressing Ok.
            EventQueue.invokeLater( () -> box.setVisible( true ) );
            assertTrue( StandIn.waitFor( () -> box.isShowing() ) );
            // dispatchEvent delivers the event to the button's listeners before it returns, so the
            // next two asserts see Ok's effect at once.
            box.m_Button.dispatchEvent( new ActionEvent( box.m_Button, ActionEvent.ACTION_PERFORMED, "Ok" ) );
            assertFalse( box.isVisible() );
            assertFalse( box.isDisplayable() );
        }
        parent.dispose();
    }

    /**
     * A traversal that never stops makes the test fail at the timeout instead of hanging.
     */
    @Test( timeout = 10000 )
    public void panelTraversalSkipsLabelsAndEndsWhenNothingTakesFocus()
    {
        OPanel panel = new OPanel();
        panel.add( new Label( "a" ) );
        panel.add( new java.awt.Button( "b" ) );
        panel.add( new Label( "c" ) );
        panel.add( new java.awt.Button( "d" ) );
        panel.focusForward();
        // Starting from 0, forward skips past the label and stops on button "b" at 1. The next
        // step skips label "c" and lands on 3, and backward from 3 skips 2 and returns to 1.
        assertEquals( 1, panel.m_CurrentPos );
        panel.focusForward();
        assertEquals( 3, panel.m_CurrentPos );
        panel.focusBackward();
        assertEquals( 1, panel.m_CurrentPos );

        OPanel labels = new OPanel();
        labels.add( new Label( "a" ) );
        labels.add( new Label( "b" ) );
        labels.focusForward();
        // With only labels there is no target, so the position does not move.
        assertEquals( 0, labels.m_CurrentPos );
        labels.m_CurrentPos = 1;
        labels.focusBackward();
        assertEquals( 0, labels.m_CurrentPos );
    }
}
