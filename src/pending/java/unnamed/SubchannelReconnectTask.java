/*
 * Runnable whose action selects a step in a subchannel's connection lifecycle. Action 0 connects
 * after a backoff, and action 1 connects on request, but only when the subchannel is idle. Any
 * other action logs termination, unregisters the subchannel from its channel and the channel's
 * registry, then lets the channel check whether it can terminate. Each connecting path moves the
 * state to CONNECTING before starting a new transport.
 */
package unnamed;

public final class SubchannelReconnectTask implements Runnable {
    public final int action;
    public final SubchannelConnection transport;

    public SubchannelReconnectTask(SubchannelConnection subchannel, int i) {
        this.action = i;
        this.transport = subchannel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        SubchannelConnection subchannel = this.transport;
        switch (i) {
            case 0:
                // Clears the stored reconnect handle before connecting, so the subchannel no
                // longer points at this finished task.
                subchannel.reconnectTask = null;
                subchannel.channelLogger.log(2, "CONNECTING after backoff");
                subchannel.gotoState(ConnectivityState.CONNECTING);
                subchannel.startNewTransport();
                return;
            case 1:
                // Any state other than IDLE makes the request a no-op.
                if (subchannel.stateInfo.state == ConnectivityState.IDLE) {
                    subchannel.channelLogger.log(2, "CONNECTING as requested");
                    subchannel.gotoState(ConnectivityState.CONNECTING);
                    subchannel.startNewTransport();
                    return;
                }
                return;
            default:
                subchannel.channelLogger.log(2, "Terminated");
                ManagedChannelCore managedChannel = ((ChannelRef) subchannel.listener.target).channel;
                // Both removals happen before maybeTerminate, so the channel no longer counts this
                // subchannel when it checks; the registry key is the log id.
                managedChannel.subchannels.remove(subchannel);
                managedChannel.registry.subchannelsById.remove(Long.valueOf(subchannel.getLogId().id));
                managedChannel.maybeTerminate();
                return;
        }
    }
}
