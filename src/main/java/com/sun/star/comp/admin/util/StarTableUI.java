package com.sun.star.comp.admin.util;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * The table UI delegate that the admin tools' tables install: the basic one, unchanged.
 */
public class StarTableUI extends BasicTableUI {
    /**
     * Swing calls this by reflection. The table is not used; each call gives a new delegate.
     */
    public static StarTableUI createUI( JComponent table ) {
        return new StarTableUI();
    }
}
