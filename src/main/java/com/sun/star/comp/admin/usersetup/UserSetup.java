package com.sun.star.comp.admin.usersetup;

import classic.com.sun.star.portal.daemons.sofficed.Language;
import classic.com.sun.star.portal.daemons.sofficed.ResultOfInstallation;
import classic.com.sun.star.portal.daemons.sofficed.UserConfiguration;
import classic.com.sun.star.portal.daemons.sofficed.XUserInstaller;
import classic.com.sun.star.uno.OUnoSystemException;

import com.sun.star.comp.admin.connect.SetupConnection;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JPanel;



/**
 * Applet for setting up the users of the office server
 */

public class UserSetup extends JApplet {    
    
    
    
    
    SetupConnection m_connection;        // a pointer to the connection object
    
    XUserInstaller m_userInstaller;    // a XUserInstaller 
    
    UserTableView m_userView;

    UserTableViewModel m_userViewModel;
    
    UserModel m_userModel;
    
    JPanel m_mainPanel;

    UserController m_userController;

        private final static boolean DEBUG = false;

        private final static void DEBUG(String message) {
        }
    
    
    /**
     * This is a standalone entry point: it puts the applet into a Frame that exits the JVM when
     * the window is closed. The arguments, if given, are user, password and host.
     */
    public static void main (String[] argv) {
       
        Frame fr = new Frame();
        
        UserSetup setup = new UserSetup();
        setup.init();
        setup.connectAndLogin(argv.length > 0 ? argv[0] : "demo-user", argv.length > 1 ? argv[1] : "PASSWORD",
                              argv.length > 2 ? argv[2] : "setup-host.example");
        
        
        fr.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
              System.exit(0);
            }
          });
          
        // The controller and view exist only after a successful connectAndLogin, through initModel
        // and initView. When login fails, both are still null here.
        ButtonPanel bp = new ButtonPanel( setup.m_userController, setup.m_userView );
        
        fr.add(setup, BorderLayout.CENTER);
        fr.add(bp, BorderLayout.SOUTH);
        fr.setSize(550,300);
        fr.show();
    }


    /***************************************************************************
     *
     *  Called when the applet is initialized; shows a loading message until
     *  the connection has been set up.
     *
     **************************************************************************/
     
    public void init() {
    
       super.init();
       getContentPane().setLayout(new GridBagLayout());
       GridBagConstraints gbc = new GridBagConstraints();
       gbc.anchor = GridBagConstraints.CENTER;
       Label l = new Label("Loading, please wait ...");
       getContentPane().add(l, gbc);
       

        
    }
    
    public void disconnect() {
        
        try {
            getConnection().disconnect();
        }
        catch(Exception ex) {
            System.err.println("an error occured while disconnecting from server");
            ex.printStackTrace();
        }
    }




    
    /* connect to the daemon, try to login as the given user
     and set up the model and view on success
     */
     
    public void connectAndLogin(String username, String password, String hostname) {
        
        
            resetError();
        boolean bConnectSuccessfull;
        DEBUG("UserSetup: connectAndLogin called: "+username+","+hostname);
        
        /* we try to connect now
         */
        try {
            // A failed connection returns early with the error text kept, but without printing it.
            // Only the paths that reach the end print getLastErrorString().
            bConnectSuccessfull = getConnection().connectAndLogin(username, password, hostname);
        } catch (OUnoSystemException ex) {

            resetError();
            appendError("connectAndLogin: caught OUnoSystemException ");
            appendError("user: "+username);
            appendError("host: "+hostname);
        
            return;
        }
        catch(java.lang.NullPointerException ex) {

            appendError("connectAndLogin: caught NullPointerException ");
            appendError("user: "+username);
            appendError("host: "+hostname);

            return;
        }
        
        // if we connected, set up new model and view
        if(bConnectSuccessfull) {
            // Errors from the login attempt are discarded before the model is built, so the
            // printout below shows only initModel's messages.
            resetError();
            initModel();
            initView();
        } else {
             appendError("connectAndLogin() failed: ");
             appendError(getConnection().getLastErrorString());
        }
        System.out.println(getLastErrorString());


        
    }

    
    protected void initModel() {
        
        // create a new Model
        m_userModel  = new UserModel();
        
        // get all available languages via host function
        // copy them to the model
        // get all users via host functions
        // place them in vector

            resetError();
                    
            Language [] languages;
            String [] profiles;
            UserConfiguration [] users;
            
            
            try {
                // A missing language or profile list from the server becomes an empty list, so the
                // model can still be built. A null user list just leaves the model empty.
                languages = getUserInstaller().getLanguages    ();
                if( languages != null ) {
                    m_userModel.setLanguages(languages);                
                }
                else {
                    appendError("initModel(): Could not get languages from server");
                    languages = new Language[0];
                    m_userModel.setLanguages(languages);
                }
                
                profiles = getUserInstaller().getProfiles();
                if( profiles != null) {
                    m_userModel.setProfiles     (profiles);                    
                }
                else {
                    profiles = new String[0];
                    m_userModel.setProfiles(profiles);
                    appendError("initModel(): Could not get profiles from server");
                }
                
                users = getUserInstaller().getUsers  ();
                
                if( users != null ) {
                    int i;
                    for(i=0; i < users.length; i++) {                    
                        // Each server user is wrapped in an ExtUserConfiguration, because
                        // UserModel casts its entries to that type. addUser(ExtUserConfiguration)
                        // does not mark these as new.
                        m_userModel.addUser(new ExtUserConfiguration(users[i]));
                    }
                }
                
            } catch (OUnoSystemException ex) {
    
                appendError("initModel: caught OUnoSystemException ");
                // The controller is still created on what was read, since connectAndLogin goes on
                // to initView, which hands it to the view.
            }
            
        m_userController = new UserController(m_userModel, this);
        
    }
    
    protected void initView() {
        
        m_userView = new UserTableView(m_userModel, m_userController);
        m_userViewModel = (UserTableViewModel) m_userView.getSortedUsers().getModel();
        // The loading label from init() is removed here and replaced by the table's scroll pane.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().removeAll();
        getContentPane().add(m_userView.getTable(), BorderLayout.CENTER);
        getContentPane().validate();
        
        getContentPane().repaint();
        
        invalidate();
        doLayout();
        validate();        
            
    }
    
    protected SetupConnection getConnection() {
        // The connection and installer are created lazily and cached, so every caller shares one
        // connection.
        if(m_connection == null) {
            m_connection = new SetupConnection();
        }
        return m_connection;
    }
    
    protected XUserInstaller getUserInstaller() {
        if(m_userInstaller == null) {
            m_userInstaller = getConnection().getUserInstaller();
        }
        return m_userInstaller;
    }



        public boolean installUser(String userid, String officedir) {
                boolean status;
                String username = "";
                String profilename = "";
                ResultOfInstallation result = ResultOfInstallation.UNKNOWN_ERROR;
                boolean bReinstall = false;
                
                UserConfiguration usr = new UserConfiguration(userid, username, officedir, profilename, Language.DEFAULT, false);
                
                try {
                        // This uses m_connection directly rather than getConnection(), so it
                        // throws NullPointerException if no connection has been made yet.
                        if(m_connection.isConnected()) {
                                result =  getUserInstaller().addUser(usr, bReinstall);
                        } 
                }
                catch(OUnoSystemException ex) {
                        appendError("installUser: caught OUnoSystemException ");
                }
                finally {
                        // Any outcome other than OK counts as failure, including the UNKNOWN_ERROR
                        // default left when not connected or when the call throws.
                        if(result!= ResultOfInstallation.OK)
                                status = false;
                        else
                                status = true;    
                }
                return status;
        }

        public boolean installUser(UserConfiguration uscfg, boolean bReinstall) {
                boolean status;
                ResultOfInstallation result = ResultOfInstallation.UNKNOWN_ERROR;
                                                
                        // This overload does not catch OUnoSystemException, so it reaches the
                        // caller. When not connected, result stays UNKNOWN_ERROR and the method
                        // reports failure.
                        if(m_connection.isConnected()) {
                                result =  getUserInstaller().addUser(uscfg, bReinstall);
                        } 
                        if(result!= ResultOfInstallation.OK)
                                status = false;
                        else
                                status = true;    
                return status;
        }

    /**
     * Add a new user via the controller
     */
     
    public void addUser() {

            resetError();
      
        m_userController.addUser();
        

    }
    
    public void removeUser() {
    
            resetError();
            

        m_userController.removeUser();
    }
    
    /**
     * Apply the pending changes through the controller
     */
     
    public void apply() {

            System.out.println("apply()");

        // copy the current gui values into the table model
        if( m_userViewModel == null ) {

            System.out.println("userViewModel = null");
        }
        else {

            m_userViewModel.readOutCellValues();
        }

        resetError();
        

        try {
            if( ! m_userController.applyChanges() ) {
                appendError(m_userController.getLastErrorString());
            }
        } catch (OUnoSystemException ex) {
    
            appendError("apply: caught OUnoSystemException ");
            return;
        }                
        
    }
    
    public void addFromFile() {
    
        // dummy output for the moment        
        appendError("'Add from file' is not implemented yet...");
    }
    
    /**
     * Disconnect from the server when the applet is destroyed.
     */
    public void destroy() {
        getConnection().disconnect();
    }


    // The error member
    protected String m_sLastError = "";
    
    /**
     * helper function: adds a new error description to the member variable
     */
    protected void appendError(String err) {
        m_sLastError = m_sLastError + "UserSetup: " + err + "\n";
    }
    
    public void resetError() {
        m_sLastError = "";
    }
    public String getLastErrorString() {
        return m_sLastError;
    }
}
