/*
 * A JTable that installs StarTableUI as its UI delegate in both constructors. Its key-event
 * override only passes events on to the JTable handling.
 */
package com.sun.star.comp.admin.usersetup;

import com.sun.star.comp.admin.util.StarTableUI;

import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class MyTable extends JTable {

    private static final boolean DEBUG = false;
    private static final void DEBUG(String msg) {
    }

    public MyTable() {
    	super();

        //	install ui-controler for our own table
    	setUI(StarTableUI.createUI(this));
    }

    public MyTable( TableModel tm ) {
	super( tm );

        //	install ui-controler for our own table
    	setUI(StarTableUI.createUI(this));
    } 

    public void processKeyEvent(KeyEvent e) {
	super.processKeyEvent(e);
    }

}
