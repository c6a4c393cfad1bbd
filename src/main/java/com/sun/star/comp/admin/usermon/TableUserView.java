package com.sun.star.comp.admin.usermon;

import classic.com.sun.star.portal.daemons.sofficed.User;

import com.sun.star.comp.admin.util.TableSorter;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * TableUserView implements a TableView for a UserModel-Class and it's
 * user data. TableView is abstracted from UserModel's data by TableModel.
 * TableUserViewModel, wrapped in a TableSorter, is used as TableUserView's
 * TableModel. It also listens to elements selected by the user in the list.
 *
 * @see      com.sun.star.comp.admin.usermon.UserModel
 * @see      com.sun.star.comp.admin.usermon.TableUserViewModel
 */

public class TableUserView  extends   JPanel 
                            implements IUserObserver, ListSelectionListener 
{
	protected  JScrollPane      m_scrollpane;
    protected  TableSorter      m_sortedUsers;
    protected  UserModel        m_unsortedUsers; 

    protected final short USER_CELL_WIDTH           = 50;
    protected final short WORKSTATION_CELL_WIDTH    = 100;
    protected final short LOGGEDIN_CELL_WIDTH       = 160;
    protected final short CPU_CELL_WIDTH            = 70;
    protected final short MEMORY_CELL_WIDTH         = 90;
	protected final short USERID_CELL_WIDTH         = 50;
    
    public TableUserView( UserModel userVector ) {
        super();
        TableModel tableModel = null;
        JTable     table;
        
        m_unsortedUsers = userVector;
        // Wrapping the model in a TableSorter lets header clicks sort the rows, so table row
        // numbers no longer match UserModel indexes.
        tableModel = new TableUserViewModel( userVector );
        m_sortedUsers = new TableSorter( tableModel );
        table = new JTable( m_sortedUsers );

        table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
        

        // Single selection means valueChanged only has to read the minimum index.
        table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        // The table also listens to the unsorted model directly.
        tableModel.addTableModelListener( table );

        //Ask to be notified of selection changes.
        ListSelectionModel rowSM = table.getSelectionModel();
        rowSM.addListSelectionListener( this );  

        m_sortedUsers.addMouseListenerToHeaderInTable( table );

        m_scrollpane = new JScrollPane( table );
    }

    /**
     * Callers add this scroll pane, not the panel itself.
     */
    public JScrollPane getView() {
        return this.m_scrollpane;
    }
    
    protected void setColumnWidths( JTable table, int[] nWidths ) {
        int i, count;
        TableColumn column;
        
        count = table.getColumnCount();
        
        // Widths are applied only when the array length equals the column count; otherwise the
        // call does nothing.
        if ( nWidths.length == count )
            for ( i = 0; i < count; i++ ) {
		column = table.getColumnModel().getColumn( i );
                column.setWidth( nWidths[i] );
	    }
    }

    //implementation of IUserObserver
    public void userAdded( User user ) {
        // Every change fires a whole-table event, whichever user was affected.
        m_sortedUsers.tableChanged( new TableModelEvent( m_sortedUsers ) );
    }

    //implementation of IUserObserver
    public void userRemoved( int userID ) {
        m_sortedUsers.tableChanged( new TableModelEvent( m_sortedUsers ) );
    }

    //implementation of IUserObserver
    public void userChanged( User user ) {
        m_sortedUsers.tableChanged( new TableModelEvent( m_sortedUsers ) );
    }
    
    //implementation of ListSelectionListener
    public void valueChanged( ListSelectionEvent e ) {
        User selUser;
        
	    int iMinIndex = -1;
        
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        // An empty selection leaves the model's selected user unchanged.
        if ( !lsm.isSelectionEmpty() ) {
	        //Find out which index is selected; column 5 holds the unique user id.
            iMinIndex = lsm.getMinSelectionIndex();
            // Rows are sorted, so the user is looked up by the id from TableUserViewModel's column
            // 5 rather than by row index.
            int nUserID = ( (Integer)m_sortedUsers.getValueAt( iMinIndex, 5 ) ). intValue();
            selUser = m_unsortedUsers.getUserById( nUserID );
            m_unsortedUsers.setSelectedUser( selUser );
            System.out.println( selUser . sNameOfUser );
    	}
    }
}
