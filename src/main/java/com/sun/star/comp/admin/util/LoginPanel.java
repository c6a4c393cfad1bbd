/*
 * Lays out three labelled fields in a two-column GridBagLayout with the Login button in the row
 * below them, and sends both Enter in any field and a click on the button to the same listener's
 * loginAction. The listener then reads the fields through the getters; nothing here checks or
 * clears them.
 */
package com.sun.star.comp.admin.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * A panel asking for user, password and host. Its Login button (or Enter in a field) tells the
 * listener, which reads the fields back.
 */
public class LoginPanel extends JPanel {
    protected JTextField     m_user = new JTextField( 12 );
    protected JPasswordField m_password = new JPasswordField( 12 );
    protected JTextField     m_host = new JTextField( 12 );
    protected JButton        m_loginButton = new JButton( "Login" );

    public LoginPanel( final ILoginPanelListener listener ) {
        setLayout( new GridBagLayout() );
        GridBagConstraints gbcs = new GridBagConstraints();
        // The same constraints object is reused for every add; GridBagLayout keeps its own copy at
        // each add, so later changes to gridx and gridy don't move components already placed.
        gbcs.insets = new Insets( 5, 5, 5, 5 );
        gbcs.anchor = GridBagConstraints.WEST;
        String[] labels = { "User", "Password", "Host" };
        // JPasswordField extends JTextField, so the password field can share the loop with the
        // others.
        JTextField[] fields = { m_user, m_password, m_host };
        ActionListener login = new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                listener.loginAction();
            }
        };
        for ( int i = 0; i < fields.length; i++ ) {
            gbcs.gridy = i;
            gbcs.gridx = 0;
            add( new JLabel( labels[i] ), gbcs );
            gbcs.gridx = 1;
            add( fields[i], gbcs );
            fields[i].addActionListener( login );
        }
        // gridx is still 1 from the last loop pass, so the button goes in row 3 under the fields,
        // anchored west.
        gbcs.gridy = fields.length;
        add( m_loginButton, gbcs );
        m_loginButton.addActionListener( login );
    }

    public void setUser( String sUser ) { m_user.setText( sUser ); }
    public void setHost( String sHost ) { m_host.setText( sHost ); }
    public String getUser() { return m_user.getText(); }
    /**
     * getPassword returns a char array, which is turned into a String here.
     */
    public String getPassword() { return new String( m_password.getPassword() ); }
    public String getHost() { return m_host.getText(); }
}
