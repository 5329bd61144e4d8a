/*
 * Sends this instance's control packets to a UDP multicast group. start binds a multicast socket
 * to the local port, joins the group, sets the TTL and sends a hello packet. It then starts a
 * thread that sends a live heartbeat every broadcastTime ms until stop sets the flag. stop sends
 * bye and closes the socket, and execute performs every send. All three return at once when
 * enabled is false.
 */
package com.mitenex.core.ha;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

public class DneMulticastSender implements DneMulticast {
    private static final Log _log = LogFactoryUtil.getLog(DneMulticastSender.class);

    /**
     * Only start assigns this socket, so execute and stop rely on start having run first.
     */
    private MulticastSocket ms;

    /**
     * Read by the heartbeat thread after each send and sleep; once stop sets it, the loop ends at
     * its next check.
     */
    private boolean stop = false;

    public void start() {
        if(!enabled){
            return;
        }
        try {
            SocketAddress socketAddress = new InetSocketAddress(bindLocalPort);
            InetAddress group = InetAddress.getByName(multicastIp);
            ms = new MulticastSocket(socketAddress);
            ms.joinGroup(group);
            // The TTL bounds how many router hops the multicast packets may cross.
            ms.setTimeToLive(timeLive);

            // announce this instance to the group
            DneDataPacket data = new DneDataPacket(hello);
            execute(data);

            new Thread(new Runnable() {
                public void run() {
                    while (!stop) {
                        try {
                            // periodic heartbeat
                            DneDataPacket data = new DneDataPacket(live);
                            execute(data);
                            // The sleep comes after the send, so the first heartbeat follows the
                            // hello at once.
                            Thread.sleep(broadcastTime);
                        } catch (InterruptedException e) {
                            // Failures are only logged, so one failed send or interrupt does not
                            // end the heartbeat loop.
                            _log.error(e, e);
                        } catch (DneMulticastException e) {
                            _log.error(e, e);
                        }
                    }
                }
            }).start();
        } catch (UnknownHostException e) {
            _log.error(e, e);
            // DneMulticastException is thrown without a throws clause, so callers of start see the
            // unchecked wrapper rather than the IOException.
            throw new DneMulticastException(e);
        } catch (IOException e) {
            _log.error(e, e);
            throw new DneMulticastException(e);
        }
    }

    public void stop() {
        if(!enabled){
            return;
        }
        stop = true;
        // tell the group this instance is leaving
        DneDataPacket data = new DneDataPacket(bye);
        // bye is sent before the socket is closed, because execute still needs the open socket.
        execute(data);
        if (ms != null && !ms.isClosed()) {
            ms.close();
        }
    }

    public void execute(DneDataPacket data) {
        if(!enabled){
            return;
        }
        _log.info(data);
        try {
            // The group address is resolved again on every send and used with multicastPort as the
            // destination.
            InetAddress ip = InetAddress.getByName(multicastIp);
            byte[] bs = data.getData();
            DatagramPacket packet = new DatagramPacket(bs, bs.length, ip, multicastPort);
            ms.send(packet);
        } catch (UnknownHostException e) {
            _log.error(e, e);
            throw new DneMulticastException(e);
        } catch (IOException e) {
            _log.error(e, e);
            throw new DneMulticastException(e);
        }
    }
}
