package com.sun.star.comp.admin.usermon;

import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * TableUserViewModel represents a TableModel which is a view-model class
 * from the Swing package. It hides the model-view-controller structure
 * (gamma-patter mvc).
 *
 * @see      com.sun.star.comp.admin.usermon.UserModel
 * @see      com.sun.star.comp.admin.usermon.TableUserView
 */
class TableUserViewModel extends AbstractTableModel {
    protected  UserModel m_users;
    /**
     * Only five names exist, so getColumnCount is 5 and column 5, the unique id, is never
     * displayed.
     */
    protected  String[]  m_columnNames = new String[] {
        "User", "Workstation", "Connected since", "CPU", "Heapsize"    };

    TableUserViewModel( UserModel users ) {
        m_users = users;
    }

	//abstract methods of AbstractTableModel
    public synchronized int getColumnCount() { return m_columnNames.length; }
    public synchronized int getRowCount() { return m_users.getNoOfUsers(); }
    public synchronized String getColumnName( int col ) { return m_columnNames[col]; }

    /**
     * The row indexes UserModel order; a column outside 0 to 5 returns null.
     */
    public synchronized Object getValueAt( int row, int col ) {
        Object returnValue = null;
        try{
            switch(col) {
                case 0: returnValue = m_users.getUserByIndex( row ) . sNameOfUser;
                    break;
                case 1: returnValue = m_users.getUserByIndex( row ) . sNameOfWorkstation;
                    break;
                case 2: 
			// sTimeOfLogin holds seconds as a decimal string, multiplied by 1000 for Date's
			// milliseconds; "1000" gives 1,000,000 ms after the epoch.
			returnValue = new Date( Long.parseLong( m_users.getUserByIndex(row).sTimeOfLogin ) * 1000L );
                    break;
                case 3: returnValue = getCPUTime( row );
                    break;
                // Integer division, so for example lMemory 5000 is shown as 4.
                case 4: returnValue = new Integer( m_users.getUserByIndex( row ) . lMemory / 1024 );
                    break;
                case 5: returnValue = new Integer( m_users.getUserByIndex( row ) . uniqueID );
                    break;
            }
        }
        catch ( NumberFormatException e ) {
            System.out.println( "Warning: TableUserViewModel: sadmind returned strange user data (NumberFormatException)" );
            // Non-numeric login times are shown as an empty string rather than a Date.
            returnValue = "";
        }
        return returnValue;
    }
    
    /**
     * All cells are read-only.
     */
    public synchronized boolean isCellEditable( int row, int col ){ return false; }

    /**
     * this function converts the user's CPU time in milliseconds to a time format,
     * returning a string according to this format.
     * columns: hours:minutes:seconds
     * size of columns: 2+1+2+1+2=8
     * the milliseconds are not shown.
     */
    protected synchronized String getCPUTime( int row ) {  
        String sHours = "";
        String sMiliseconds = "";
        String sSeconds = "";
        String sMinutes = "";
        String sTemp = "";
        String sCPUTime = "";

        int    iHelp = 0;
        
        // System and process CPU times are summed in milliseconds; for example, 6003500 ms becomes
        // "01:40:03".
        int    iCpuTime = m_users.getUserByIndex( row ) . lSystemCPU + 
                          m_users.getUserByIndex( row ) . lProcessCPU;
        sMiliseconds = (new Integer( iCpuTime % 1000 ).toString());     //milliseconds

        iCpuTime = iCpuTime / 1000;                         //transfer milliseconds to seconds
        sSeconds = (new Integer( iCpuTime % 60 ).toString());   //remaining secondes

        iCpuTime = iCpuTime / 60;                           //transfer seconds to minutes
        sMinutes = (new Integer( iCpuTime % 60 ).toString());   //remaining minute

        // Hours are not wrapped, so 100 hours shows as "100:00:00".
        iHelp    = iCpuTime / 60;                           //transfer hours
        sHours = (new Integer( iHelp ).toString());             //hours

        // Pads single digits to two; the padding string is reset before each field.
        if( sHours.length() < 2 )                           //this set 1:40:03 to 01:40:03
            sTemp = "0"; 
        sHours = sTemp + sHours;
        
        //clear help strings
        sTemp = "";
        
        if ( sMinutes.length() < 2 )
            sTemp = "0";
        sMinutes = sTemp + sMinutes;
        
        //clear help strings
        sTemp = "";
        if ( sSeconds.length() < 2 )
            sTemp = "0";
        sSeconds = sTemp + sSeconds;

        sCPUTime = sHours + ":" + sMinutes + ":" + sSeconds;
        return sCPUTime;
    }
}
