package com.sun.star.comp.admin.usersetup;

import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Table model of the user setup: a row for each user of the UserModel, with the columns user id,
 * name, office directory, profile and language. The cells read the model's getters and edits go
 * through its setters, which mark a changed user as modified.
 */
public class UserTableViewModel extends AbstractTableModel {
    protected UserModel m_users;
    protected String[]  m_columnNames = new String[] {
        "User ID", "Name", "Office directory", "Profile", "Language" };

    public UserTableViewModel(UserModel users) {
        m_users = users;
    }

    public int getColumnCount() { return m_columnNames.length; }
    /**
     * Rows follow the UserModel live; nothing is cached here.
     */
    public int getRowCount() { return m_users.getNoOfUsers(); }
    public String getColumnName(int col) { return m_columnNames[col]; }
    /**
     * Every cell can be edited, the user id included.
     */
    public boolean isCellEditable(int row, int col) { return true; }

    public Object getValueAt(int row, int col) {
        switch(col) {
            case 0:  return m_users.getID(row);
            case 1:  return m_users.getUserName(row);
            case 2:  return m_users.getOfficeDir(row);
            case 3:  return m_users.getProfile(row);
            // Column 4, and any higher index, reads the language.
            default: return m_users.getLanguage(row);
        }
    }

    public void setValueAt(Object value, int row, int col) {
        // A null value is stored as the text "null".
        String sValue = String.valueOf(value);
        switch(col) {
            case 0:  m_users.setID(row, sValue);
                break;
            case 1:  m_users.setUserName(row, sValue);
                break;
            case 2:  m_users.setOfficeDir(row, sValue);
                break;
            case 3:  m_users.setProfile(row, sValue);
                break;
            // Column 4, and any higher index, sets the language.
            default: m_users.setLanguage(row, sValue);
        }
    }

    /**
     * Copies the values shown into the UserModel: a cell still being edited in a table that
     * listens to this model stops editing, so its text goes through setValueAt.
     */
    public void readOutCellValues() {
        // Only tables that have this model as their own model are listed here. A table showing it
        // through another model is not reached.
        TableModelListener[] listeners = getTableModelListeners();
        for(int i = 0; i < listeners.length; i++) {
            // stopCellEditing can refuse, and then that cell's text does not reach the model.
            if( listeners[i] instanceof JTable && ((JTable) listeners[i]).isEditing() ) {
                ((JTable) listeners[i]).getCellEditor().stopCellEditing();
            }
        }
    }
}
