/*
 * Table cell renderer that colours each row's text from the UserModel flags for that row.
 */
package com.sun.star.comp.admin.usersetup;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class MarkModifiedCellRenderer extends DefaultTableCellRenderer {
    UserModel m_users;

    MarkModifiedCellRenderer( UserModel users ) {
	super();
	m_users = users;
    }

    public Component getTableCellRendererComponent( JTable table, 
						    Object value,
						    boolean isSelected,
						    boolean hasFocus,
						    int row, 
						    int column) {
	// The view row index goes to the model unchanged, so view rows must match model rows. Removed
	// is checked first, so a removed row stays gray even if it is also new or modified. Black is
	// set explicitly because the same renderer component is reused for every cell.
	Component cell = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

	if( m_users.isUserRemoved( row ) ) {
	    cell.setForeground( Color.lightGray );
	} else if( (m_users.isUserModified( row)) || (m_users.isUserNew( row )) ) {
	    cell.setForeground( Color.red);
	} else {
	    cell.setForeground( Color.black);
	}

	return cell;
    }
}
