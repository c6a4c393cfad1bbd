/*
 * Shows the users of a UserModel in a sortable Swing table. The constructor wraps a
 * UserTableViewModel in a TableSorter and shows it in a MyTable with the column at index 4 removed
 * from view. It then gives the first three columns string editors, the profile column a combo-box
 * editor and every visible column a renderer that marks modified users, and puts the table in a
 * scroll pane. The view registers as the model's observer, and each callback reports a full-table
 * change to the sorter so the table redraws. Row selection events go to the controller.
 */
package com.sun.star.comp.admin.usersetup;

import com.sun.star.comp.admin.util.TableSorter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * This class represents the view of the user installation
 */
public class UserTableView extends JPanel implements IUserObserver
{
    
    
    protected JScrollPane m_scrollpane;
    
    /**
     * The table reads rows through this sorter, so its row indices are sorted positions and not
     * positions in the user model.
     */
    protected TableSorter m_sortedUsers;

    protected UserModel m_unsortedUsers;
    
    protected UserController m_controller;
    
    // these are the static widths of the used columns
    
    protected final short ID_CELL_WIDTH            = 200;
    protected final short NAME_CELL_WIDTH        = 200;    
    protected final short OFFICEDIR_CELL_WIDTH    = 200;
    protected final short PROFILE_CELL_WIDTH    = 200;
    protected final short LANG_CELL_WIDTH        = 200;
    
    private final static boolean DEBUG = false;
    private static void DEBUG(String message) {
    }
    
    public UserTableView(UserModel userModel, UserController controller) {    
        super();
        
        // this is the 'unsortable table'
        TableModel tableModel;
        
        JTable table;
        
        this.setLayout(new BorderLayout());
        m_unsortedUsers = userModel;
        // After this, every add, change or remove that the model reports to its observers reaches
        // userAdded or userChanged below.
        m_unsortedUsers.addObserver(this);        
        m_controller = controller;        
        
        tableModel = new UserTableViewModel(userModel);
        
        // now sort the whole thing
        m_sortedUsers = new TableSorter(tableModel);        
        
        table = new MyTable(m_sortedUsers);
        
        // activate resize mode
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        
        
        // hide the language column
        table.removeColumn(table.getColumnModel().getColumn(4));


        table.setSelectionMode     (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION     );    
        // The table also listens to the unsorted model directly, so it gets that model's events as
        // well as the sorter's.
        tableModel.addTableModelListener(table);
        table.getSelectionModel().addListSelectionListener(controller);
                
        // install our own celleditor
        int i;
        // These are view indices taken after the column at index 4 was removed, so columns 0 to 2
        // get plain string editors and column 3 is left for the profile combo box.
        for( i = 0; i < 3; i++) {
                    table.getColumnModel().getColumn(i).setCellEditor( new DefaultCellEditor(new StringCellEditor()));
        }
        setupProfileAndLanguageColumns(table);
        
        
        // This runs after the column removal, so getColumnCount counts only visible columns and
        // the hidden one gets no renderer.
        setupMarkModifiedCellRenderer(table);
        
        
        // put the table into a scrollpane
        m_scrollpane = new JScrollPane(table);
        
        this.add(m_scrollpane);
        
        // The layout is replaced after the scroll pane was added, and the scroll pane stays as
        // this panel's child.
        this.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        this.setSize(20, 40);
        
    }
    
    /****************************************************************
     *
     * Returns the scroll pane that contains the table
     *
     */           
         
     public JScrollPane getTable() {
        return m_scrollpane;
    }

    
    /****************************************************************
     *
     * Returns the sortable table model
     *
     */           
         
     public TableSorter getSortedUsers() {
        return m_sortedUsers;
    }
    
    /**
     * Sets the with of the columns of <code>table</code> according to the
     * corresponding widths in <code>widths</code>
     */
    protected void setColumnWidths(JTable table, int[] widths) {

        TableColumn curCol = null;
        int totalNoOfCols = table.getColumnCount();

        // The widths are used only when their count matches the visible columns exactly: with four
        // visible columns, an array of four widths is applied and an array of five is ignored with
        // no effect.
        if( widths.length == totalNoOfCols ) {

            for(int i=0; i < totalNoOfCols; i ++ ) {

                curCol = table.getColumnModel().getColumn(i);
                curCol.setWidth(widths[i]);
                curCol.setPreferredWidth(widths[i]);
            }
        }
    }

    
    private void setupProfileAndLanguageColumns(JTable table) {
        
        TableColumn curCol;
        JComboBox profileBox;
        
        // set up profile
        curCol = table.getColumnModel().getColumn(3);
        // toArray copies the profiles into a new array when the view is built, so profiles added
        // to the list model later do not appear in this combo box.
        profileBox = new JComboBox(m_unsortedUsers.getProfiles().toArray());
        curCol.setCellEditor(new DefaultCellEditor(profileBox));
    }
    
    private void setupToolTips(JTable table) {
        TableColumn curCol;
        DefaultTableCellRenderer renderer;
        
        curCol = table.getColumnModel().getColumn(3);
        renderer = new DefaultTableCellRenderer();
        renderer.setToolTipText("Click to change Profile");
        curCol.setCellRenderer(renderer);

    }
    
    private void setupMarkModifiedCellRenderer(JTable table) {
    
        TableColumn curCol;
        int i;
        int noOfCols = table.getColumnCount();
        
        for(i=0; i < noOfCols; i++) {
            curCol = table.getColumnModel().getColumn(i);
            curCol.setCellRenderer(new MarkModifiedCellRenderer(m_unsortedUsers));
        }
        
        
    }

    /**
     *  Implementations of IUserObserver
     */
     
    public void userAdded() {
            DEBUG("user added");
        // A TableModelEvent built from only its source covers every row, so the sorter treats all
        // the data as changed and the whole table is redrawn.
        m_sortedUsers.tableChanged(new TableModelEvent(m_sortedUsers));
    }

    public void userRemoved() {
            DEBUG("user removed");
        m_sortedUsers.tableChanged(new TableModelEvent(m_sortedUsers));
    }
        
    public void userChanged() {
            DEBUG("user changed");
        m_sortedUsers.tableChanged(new TableModelEvent(m_sortedUsers));
    }

 }
