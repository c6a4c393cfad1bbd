package com.sun.star.comp.admin.daemons;

import classic.com.sun.star.portal.daemons.sadmind.Daemon;
import classic.com.sun.star.portal.daemons.sadmind.StatusOfDaemon;
import classic.com.sun.star.portal.daemons.sadmind.XDaemonController;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**<br/>
 * This class provides a graphical view onto all daemon objects contained in sadmin.
 */

public class DaemonView extends Panel
{
    /** This internal class declares all buttons and their action listeners.
    */
    static class ButtonPanel extends Panel
    {
        /**
         * Filled before any listener is added, because every button handler reads the selected id
         * from it.
         */
        private DaemonView      daemonView;
        protected Button            m_startBtn;
        protected Button            m_stopBtn;
        protected Button            m_pauseBtn;
        protected Button            m_restartBtn;
        protected IDaemonController m_controller;

        ButtonPanel(DaemonView daemonView,IDaemonController controller)
        {
            this.daemonView = daemonView; // must be init before actionlisteners are active

            GridBagLayout   gridBag = new GridBagLayout();
            GridBagConstraints  gbcs = new GridBagConstraints();
            m_controller = controller;

            setLayout(gridBag);

            // define the layout constraints for the component
            gbcs.gridheight = 1;
            // Zero weight keeps the button column at its preferred width while the list takes the
            // extra space.
            gbcs.weightx    = 0d; // no extra horizontal space
            gbcs.fill       = GridBagConstraints.HORIZONTAL;

            ////////////
            // START
            ////////////
            // define the layout
            gbcs.gridx      = 0;
            gbcs.gridy      = 0;
            gbcs.anchor     = GridBagConstraints.WEST;
            gbcs.insets     = new Insets( 0, 0, 5, 0);

            // define the component
            gbcs.gridx = 1;
            gbcs.gridy = 0;
            m_startBtn = new Button("Start");
            add(m_startBtn, gbcs);
            m_startBtn.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        // An empty selection passes the empty string as the daemon id to the
                        // controller.
                        m_controller.startDaemon(daemonView.getSelectedDaemonId());
                        // The list is rebuilt after every action so the shown status follows the
                        // command.
                        daemonView.updateList();
                    }
                }
            );

            ///////////
            // STOP
            ///////////
            // define the layout
            gbcs.insets     = new Insets(5, 0, 5, 0);

            // define the component
            gbcs.gridx = 1;
            gbcs.gridy = 1;
            m_stopBtn = new Button("Stop");
            add(m_stopBtn, gbcs);
            m_stopBtn.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        m_controller.stopDaemon(daemonView.getSelectedDaemonId());
                        daemonView.updateList();
                    }
                }
            );

            ///////////
            // PAUSE
            ///////////
            // define the component
            gbcs.gridx = 1;
            // Row 2 is left empty, so Pause sits one row apart from Stop.
            gbcs.gridy = 3;
            m_pauseBtn  = new Button("Pause");
            add(m_pauseBtn, gbcs);
            m_pauseBtn.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        m_controller.pauseDaemon(daemonView.getSelectedDaemonId());
                        daemonView.updateList();
                    }
                }
            );

            ////////////
            // RESTART
            ////////////
            // define the layout
            gbcs.insets = new Insets(5, 0, 0, 0);

            // define the component
            gbcs.gridx = 1;
            gbcs.gridy = 4;
            m_restartBtn = new Button("Restart");
            add(m_restartBtn, gbcs);
            m_restartBtn.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        m_controller.restartDaemon(daemonView.getSelectedDaemonId());
                        daemonView.updateList();
                    }
                }
            );
        }
    }

    protected List              m_daemonList;
    protected IDaemonController m_controller;
    protected ButtonPanel       m_buttonPanel;
    protected DaemonModel       m_daemonModel;
    protected Daemon[]          m_daemonArray;

    /**<p>Constructor sets the controller and the model interfaces</p>
     * @param controller - reference to the controller being managed
     * @param daemonModel - the model holding the daemons
     * @see IDaemonController
     */
    public DaemonView( IDaemonController controller,DaemonModel daemonModel)
    {
        m_controller    = controller;
        m_daemonModel   = daemonModel;

            // set layout for this DaemonView
        setLayout(new GridBagLayout());

            // define GridBagConstraints
        GridBagConstraints gbcs = new GridBagConstraints();
        gbcs.weightx    = 1d; // resize horizontally
        gbcs.weighty    = 1d; // resize vertically
        gbcs.gridx      = 0;
        gbcs.gridy      = 0;
        gbcs.anchor     = GridBagConstraints.NORTHWEST;
        gbcs.gridwidth  = 1;
        // The list spans two rows so the button panel can sit beside it in row 1.
        gbcs.gridheight = 2;
        gbcs.fill       = GridBagConstraints.BOTH;
        gbcs.ipadx      = 10;
        gbcs.ipady      = 20;
            // define the list of daemons
        m_daemonList    = new List();
        add(m_daemonList,gbcs);

            // define the ButtonPanel
        gbcs.gridx      = 1;
        gbcs.gridy      = 1;
            // the button panel uses this DaemonView and the controller from above
        m_buttonPanel   = new ButtonPanel(this,m_controller);
        add(m_buttonPanel,gbcs);

            // update the list of daemons now
        updateList();
    }

    /** <p>Update the display with the any changes in sadmind's daemons
     *  or other changes that require a new model for this DaemonView.</p>
     */
    public void updateList()
    {
        XDaemonController   aController;
        // The model caches its daemon array after the first call, so a refresh shows new statuses
        // but not daemons added later.
        m_daemonArray = m_daemonModel.getAllDaemons();
        int nDaemons  = m_daemonArray.length;
        String theDaemonStatus      = "";
        String theDaemonNameString  = "";
        String[] theDaemonNameStrings = new String[nDaemons];

        for (int i=0;i<nDaemons;i++)
        {
            aController = m_daemonModel.getController(m_daemonArray[i].sUniqueID);
            StatusOfDaemon aStatus = null;
            // A daemon without a controller shows as unknown instead of failing the refresh.
            if (aController != null)
                aStatus = aController.getStatusOfDaemon();
            theDaemonStatus = statusToString(aStatus);
            theDaemonNameString = m_daemonArray[i].sNameOfDaemon + " (" + theDaemonStatus + ")";
            theDaemonNameStrings[i] = theDaemonNameString;
        }
        // The statuses are read before the list is touched, and one refresh at a time rebuilds
        // it: a daemon's update callback can refresh on another thread or nested in these calls.
        synchronized (m_daemonList)
        {
            // Clearing first keeps list indexes aligned with m_daemonArray, which
            // getSelectedDaemonId relies on.
            m_daemonList.removeAll();
            for (int i=0;i<nDaemons;i++)
                m_daemonList.addItem(theDaemonNameStrings[i]);
        }
    }

    /**<p>Convert a daemons status of type StatusOfDaemon to a string describing the  same.</p>
     * <p>The string constant is then used by updateList when creating a string
     *    for the daemonList.</p>
     *
     * @see StatusOfDaemon
     * @see updateList
     * @param status - the status of type StatusOfDaemon to convert
     * @return the string interpretation of the daemon's status
     */
    protected String statusToString(StatusOfDaemon status)
    {
        String retVal = null;

        // StatusOfDaemon values are compared by reference; any other value, including null, maps
        // to "unknown".
        if (status == StatusOfDaemon.STARTING)
            retVal = "starting";
        else if (status == StatusOfDaemon.RUNNING)
            retVal = "running";
        else if (status == StatusOfDaemon.PAUSED)
            retVal = "paused";
        else if (status == StatusOfDaemon.STOPPING)
            retVal = "stopping";
        else if (status == StatusOfDaemon.STOPPED)
            retVal = "stopped";
        else
            retVal = "unknown";

        return retVal;
    }

    protected void update(int event)
    {
        this.updateList();
    }

        // daemonIds are the key for the XDaemonController.
    /**
     * get the id of the daemon that is selected in the daemonList
     * @return the unique id of the daemon or the empty string if nothing is selected
     */
    public String getSelectedDaemonId()
    {
        String retVal   = "";
        int index       = m_daemonList.getSelectedIndex();

        // getSelectedIndex returns -1 when nothing is selected.
        if (index != -1)
            retVal = m_daemonArray[index].sUniqueID;

        return retVal;
    }
}
