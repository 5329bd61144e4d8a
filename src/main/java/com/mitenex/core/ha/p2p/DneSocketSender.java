/*
 * Sends this instance's packets over TCP to every host in consoleList on multicastPort. start
 * sends hello and then starts a thread that sends a live heartbeat every broadcastTime ms until
 * the stop flag is set. stop sets the flag and sends bye. execute opens a new connection to each
 * console in turn, writes the packet as one text line and closes it. A console that cannot be
 * reached is logged and skipped, so the others still get the packet.
 */
package com.mitenex.core.ha.p2p;

import com.mitenex.core.ha.DneDataPacket;
import com.mitenex.core.ha.DneMulticast;
import com.mitenex.core.ha.DneMulticastException;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class DneSocketSender implements DneMulticast {

    private static final Log _log = LogFactoryUtil.getLog(DneSocketSender.class);

    /**
     * The flag is static, so stop on any sender ends the heartbeat loop of all senders in the JVM,
     * and nothing resets it.
     */
    private static volatile boolean stop = false;

    public void start() {
        if (!enabled) {
            return;
        }
        // announce this instance to every console
        DneDataPacket data = new DneDataPacket(hello);
        execute(data);
        new Thread(new Runnable() {
            public void run() {
                while (!stop) {
                    try {
                        // periodic heartbeat
                        DneDataPacket data = new DneDataPacket(live);
                        execute(data);
                        Thread.sleep(broadcastTime);
                    } catch (InterruptedException e) {
                        _log.error(e, e);
                    } catch (DneMulticastException e) {
                        _log.error(e, e);
                    }
                }
            }
        }).start();
    }

    public void stop() {
        if (!enabled) {
            return;
        }
        stop = true;
        // tell every console this instance is leaving
        DneDataPacket data = new DneDataPacket(bye);
        execute(data);
    }

    public void execute(DneDataPacket data) {
        if (!enabled) {
            return;
        }
        byte[] bs = data.getData();
        for (String col : consoleList) {
            Socket socket = null;
            try {
                _log.info("Send to " + col + " : " + data);
                if (socket == null) {
                    SocketAddress address = new InetSocketAddress(col, multicastPort);
                    socket = new Socket();
                    // The connect times out after 2000 ms, so one dead console delays each round
                    // by at most two seconds.
                    socket.connect(address, 2000);
                }
                PrintWriter wtr = new PrintWriter(socket.getOutputStream());
                // The packet bytes are decoded with the default charset and ended with a newline,
                // matching the receiver's single readLine per connection.
                wtr.println(new String(bs));
                wtr.flush();
            } catch (IOException e) {
                _log.error("Console server " + col + " don't working!");
            } finally {
                // Each console's connection is closed after its one line, whether or not the write
                // succeeded.
                closeSocket(socket);
            }
        }
    }

    private void closeSocket(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
        } finally {
            socket = null;
        }
    }

    /**
     * Runs a sender for 200000 ms and then stops it, which sends bye.
     */
    public static void main(String[] arg) {
        DneSocketSender sender = new DneSocketSender();
        sender.start();
        try {
            Thread.sleep(200000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sender.stop();
    }

}
