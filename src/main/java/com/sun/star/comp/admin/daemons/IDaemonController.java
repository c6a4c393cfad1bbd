package com.sun.star.comp.admin.daemons;

/**
 * This is the master daemon controller interface.
 *  It effectively handles the calls from the UI.
 */

interface IDaemonController
{
    /**
     * Start a daemon's service
     * @param daemonId - the unique id of the daemon to start.  see Daemon daemons = daemonManager.getSequenceOfDaemons();
     */
    void startDaemon(String daemonId);

    /**
     * Stop a daemon's service
     * @param daemonId - the unique id of the daemon to stop.  see Daemon daemons = daemonManager.getSequenceOfDaemons();
     */
    void stopDaemon(String daemonId);

    /**
     * Suspend a daemon's service
     * @param daemonId - the unique id of the daemon to pause.  see Daemon daemons = daemonManager.getSequenceOfDaemons();
     */
    void pauseDaemon(String daemonId);

    /**
     * Restart a daemon's service
     * @param daemonId - the unique id of the daemon to restart.  see Daemon daemons = daemonManager.getSequenceOfDaemons();
     */
    void restartDaemon(String daemonId);
}
