/*
 * Builds a one-row AWT strip of three buttons whose clicks go to a UserController: Add User calls
 * addUser(), Remove calls removeUser() and Apply calls applyChanges(). The panel only wires the
 * events, and the controller decides which rows are acted on from its own selection state.
 */
package com.sun.star.comp.admin.usersetup;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonPanel extends Panel {
    protected Button m_addBtn;
    protected Button m_removeBtn;
    protected Button m_applyBtn;
    protected UserController m_controller;
    protected UserTableView	m_table;

    ButtonPanel(UserController controller, UserTableView table) {
	super();

	m_controller = controller;
        m_table      = table;

	setLayout( new GridBagLayout() );
	// One constraints object is reused for all three buttons. GridBagLayout keeps its own copy on
	// add, so changing gridx afterwards only moves later buttons. The insets leave 5 px above, 10
	// px to the left and 10 px below each button.
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridheight = 1;
	gbc.weightx    = 0;
	gbc.fill       = GridBagConstraints.HORIZONTAL;
	gbc.gridx      = 0;
	gbc.gridy      = 0;
	gbc.anchor	   = GridBagConstraints.WEST;	
	gbc.insets		= new Insets( 5, 10, 10, 0 );
	
	m_addBtn       = new Button( "Add User" );
	add( m_addBtn, gbc );
	m_addBtn.addActionListener( new ActionListener() {
	    public void actionPerformed( ActionEvent ae ) {
                m_controller.addUser();
            }
        });

	gbc.gridx      = 1;
	gbc.gridy      = 0;
        m_removeBtn    = new Button( "Remove" );
	add( m_removeBtn, gbc );
	m_removeBtn.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		m_controller.removeUser();
	    }
	});
	
	gbc.gridx      = 2;
	gbc.gridy      = 0;
	m_applyBtn     = new Button( "Apply" );
	add( m_applyBtn, gbc );
	m_applyBtn.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		m_controller.applyChanges();
	    }
	});
	
    }
}
