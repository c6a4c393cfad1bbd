package com.sun.star.comp.admin.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of another in the order of one of its columns. Clicking a
 * column header of a table sorts by that column; after a tableChanged the next read rebuilds the
 * order. tableChanged itself reads nothing of the wrapped model, and tells the table on the event
 * thread only: the model that tells it may hold its own lock, and a reader (a table painting)
 * takes this sorter's and the wrapped model's first.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {
    protected TableModel m_model;
    /**
     * m_rows[i] is the model row shown at view row i.
     */
    protected Integer[]  m_rows = new Integer[0];
    protected int        m_sortColumn = -1;
    /**
     * Volatile because tableChanged clears it without holding this sorter's lock.
     */
    protected volatile boolean m_sorted;

    public TableSorter( TableModel model ) {
        m_model = model;
        // The sorter does not register itself with the model here; whoever builds it must add it
        // as a listener.
        sort();
    }

    /**
     * Puts the rows in the order of the sort column, keeping the model's order among equal
     * values, or in the model's order while no column is chosen.
     */
    protected synchronized void sort() {
        // Set before reading the model, so a change that arrives during the sort clears the flag
        // and the next read sorts again.
        m_sorted = true;
        m_rows = new Integer[ m_model.getRowCount() ];
        for ( int i = 0; i < m_rows.length; i++ )
            m_rows[i] = Integer.valueOf( i );
        if ( m_sortColumn >= 0 )
            Arrays.sort( m_rows, new Comparator() {
                public int compare( Object a, Object b ) {
                    return compareValues( m_model.getValueAt( ( (Integer) a ).intValue(), m_sortColumn ),
                                          m_model.getValueAt( ( (Integer) b ).intValue(), m_sortColumn ) );
                }
            } );
    }

    protected int compareValues( Object a, Object b ) {
        if ( a == null || b == null )
            return a == null ? ( b == null ? 0 : -1 ) : 1;
        // Values of the same Comparable class compare natively, so Integer 9 comes before 10.
        // Mixed classes compare as text, where "10" comes before "9".
        if ( a instanceof Comparable && a.getClass() == b.getClass() )
            return ( (Comparable) a ).compareTo( b );
        return a.toString().compareTo( b.toString() );
    }

    /**
     * The row of the wrapped model shown at row; the order is rebuilt after a change, or if the
     * model grew or shrank.
     */
    protected synchronized int modelRow( int row ) {
        // A changed row count forces a rebuild even if no event came.
        if ( ! m_sorted || m_rows.length != m_model.getRowCount() )
            sort();
        // A row beyond the order throws ArrayIndexOutOfBoundsException, which getValueAt catches.
        return m_rows[row].intValue();
    }

    public void tableChanged( TableModelEvent e ) {
        m_sorted = false;
        // The event always comes from this sorter, with all rows changed, whatever e said.
        if ( SwingUtilities.isEventDispatchThread() )
            fireTableChanged( new TableModelEvent( this ) );
        else
            SwingUtilities.invokeLater( new Runnable() {
                public void run() {
                    fireTableChanged( new TableModelEvent( TableSorter.this ) );
                }
            } );
    }

    public void addMouseListenerToHeaderInTable( final JTable table ) {
        table.getTableHeader().addMouseListener( new MouseAdapter() {
            public void mouseClicked( MouseEvent e ) {
                // Outside any column this is -1, which convertColumnIndexToModel passes through,
                // so the check below skips the click.
                int column = table.convertColumnIndexToModel( table.getColumnModel().getColumnIndexAtX( e.getX() ) );
                if ( column >= 0 ) {
                    m_sortColumn = column;
                    tableChanged( new TableModelEvent( TableSorter.this ) );
                }
            }
        } );
    }

    public TableModel getModel() { return m_model; }
    /**
     * Taken from the model, not from m_rows, so it can run ahead of the last sort.
     */
    public int getRowCount() { return m_model.getRowCount(); }
    public int getColumnCount() { return m_model.getColumnCount(); }
    public String getColumnName( int col ) { return m_model.getColumnName( col ); }
    public Class getColumnClass( int col ) { return m_model.getColumnClass( col ); }

    /**
     * A row that left the wrapped model before the table heard of the change (the table counts
     * its rows first and reads them after) reads as null.
     */
    public Object getValueAt( int row, int col ) {
        try {
            return m_model.getValueAt( modelRow( row ), col );
        } catch ( ArrayIndexOutOfBoundsException e ) {
            return null;
        }
    }

    /**
     * Unlike getValueAt, these let an out-of-range row throw.
     */
    public void setValueAt( Object value, int row, int col ) { m_model.setValueAt( value, modelRow( row ), col ); }
    public boolean isCellEditable( int row, int col ) { return m_model.isCellEditable( modelRow( row ), col ); }
}
