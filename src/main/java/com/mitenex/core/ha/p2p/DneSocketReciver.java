/*
 * Receives packets over TCP from the configured console hosts and acts on them by type. start
 * loads the custom receiver and sender classes by name, listens on multicastPort and accepts
 * connections on a thread, giving each one its own thread. process reads one line from an allowed
 * console, builds a DneDataPacket from it and passes it to execute. execute updates the instance
 * registry or hands the body to customReciver.
 */
package com.mitenex.core.ha.p2p;

import com.mitenex.core.ha.DneDataPacket;
import com.mitenex.core.ha.DneMulticast;
import com.mitenex.core.ha.DneMulticastCustomReciver;
import com.mitenex.core.ha.DneMulticastCustomSender;
import com.mitenex.core.ha.DneMulticastException;
import com.mitenex.core.ha.DneMulticastInstanceFactory;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.thread.DneThread;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;

public class DneSocketReciver implements DneMulticast {
    private static final Log _log = LogFactoryUtil.getLog(DneSocketReciver.class);

    private ServerSocket server = null;

    private boolean stop = false;

    /**
     * Set by start from the custom_receiver class name; execute passes it broadcast and direct
     * messages.
     */
    protected DneMulticastCustomReciver customReciver = null;

    /**
     * Set by start from the custom_sender class name; execute uses it to answer a join.
     */
    protected DneMulticastCustomSender customSender = null;

    public void start() {
        if (!enabled) {
            return;
        }
        try {
            // Both classes must have a public no-arg constructor, or start fails with a wrapped
            // exception.
            customReciver = (DneMulticastCustomReciver) Class.forName(custom_receiver).newInstance();
            customSender = (DneMulticastCustomSender) Class.forName(custom_sender).newInstance();
            server = new ServerSocket(multicastPort);

            new Thread(new Runnable() {
                public void run() {
                    while (!stop) {
                        try {
                            // stop closes the server, which makes a pending accept throw; the loop
                            // then ends on the flag or this check.
                            if (server.isClosed()) {
                                break;
                            }
                            // Each accepted connection is handled on its own thread, so a slow
                            // client does not hold up the accept loop.
                            final Socket socket = server.accept();
                            new Thread(new Runnable() {
                                public void run() {
                                    process(socket);
                                }
                            }).start();
                        } catch (IOException e) {
                            _log.error(e, e);
                        }
                    }
                }
            }).start();
        } catch (UnknownHostException e) {
            _log.error(e, e);
            throw new DneMulticastException(e);
        } catch (IOException e) {
            _log.error(e, e);
            throw new DneMulticastException(e);
        } catch (InstantiationException e) {
            _log.error(e, e);
            throw new DneMulticastException(e);
        } catch (IllegalAccessException e) {
            _log.error(e, e);
            throw new DneMulticastException(e);
        } catch (ClassNotFoundException e) {
            _log.error(e, e);
            throw new DneMulticastException(e);
        }
    }

    public void execute(DneDataPacket dataPacket) {
        int st = dataPacket.getSt();
        String from = dataPacket.getFrom();
        String toUser = dataPacket.getTo();
        String body = dataPacket.getBody();

        // 0: join, 1: leave, 2: broadcast message, 3: reply to a single instance, 4: heartbeat
        if (st == DneMulticast.hello) {
            // The newcomer is registered first, so brother is computed with it already known.
            DneMulticastInstanceFactory.addInstance(from);
            String brother = DneMulticastInstanceFactory.brother(from);
            // Only the instance that brother names for the newcomer replies, and it sends a packet
            // of type to built with the newcomer's id through customSender.
            if (brother != null && brother.equals(instanceId)) {
                DneDataPacket initPacket = new DneDataPacket(DneMulticast.to, from);
                customSender.send(initPacket);
            }
        } else if (st == DneMulticast.bye) {
            DneMulticastInstanceFactory.removeInstance(from);
            // This instance's own bye stops its receiver, and no further handling follows.
            if (from.equals(instanceId)) {
                this.stop();
                return;
            }
        } else if (st == DneMulticast.all) {
            // This instance's own broadcasts come back to it and are dropped here.
            if (from.equals(instanceId)) {
                return;
            }
            new DneThread("MULTICAST", customReciver, "reciver", new Object[] { from, body });
        } else if (st == DneMulticast.to) {
            // A null to field never equals instanceId, so the packet is ignored.
            if (instanceId.equals(toUser)) {
                new DneThread("MULTICAST", customReciver, "reciver", new Object[] { from, body });
            }
        } else if (st == DneMulticast.live) {
            // A heartbeat refreshes the sender's entry in the registry.
            DneMulticastInstanceFactory.freshInstance(from);
        }

    }

    private void process(Socket socket) {
        if (socket.isClosed() || !socket.isConnected()) {
            _log.error("Console Server " + socket.getRemoteSocketAddress() + " aborting!");
            closeSocket(socket);
            return;
        }

        BufferedReader rdr = null;
        try {
            InputStream in = socket.getInputStream();
            rdr = new BufferedReader(new InputStreamReader(in));
        } catch (IOException e2) {
            _log.error(e2, e2);
            return;
        }

        if (socket.isClosed() || !socket.isConnected()) {
            _log.error("Console Server " + socket.getRemoteSocketAddress() + " aborting!");
            closeSocket(socket);
            return;
        }

        try {
            // only the consoles of console.group.ip.list are heard
            if (!fromConsole(socket.getInetAddress())) {
                return;
            }
            // Each connection carries one line, and anything after the first line is never read.
            String line = rdr.readLine();
            _log.info(line);
            // A bye line ends the connection without dispatching a packet.
            if ("bye".equals(line)) {
                try {
                    rdr.close();
                    socket.close();
                }
                catch (Exception e) {
                    _log.error(e, e);
                }
                return;
            }
            // At end of stream readLine gives null, so this throws and the catch logs it.
            String message = new String(line);
            DneDataPacket dataPacket = new DneDataPacket(message);
            execute(dataPacket);
        } catch (Exception e) {
            _log.error(e, e);
            try {
                socket.close();
            } catch (IOException e1) {
            }
            return;
        } finally {
            // Runs on every path out of the try, so each handled socket is closed.
            closeSocket(socket);
        }
    }

    public void stop() {
        if (!enabled) {
            return;
        }
        stop = true;
        // The field is nulled after closing, so a second stop skips the close.
        if (server != null && !server.isClosed()) {
            try {
                server.close();
                server = null;
            } catch (IOException e) {
                _log.error(e, e);
            }
        }
    }

    /**
     * Resolves each console entry, whether a name or an IP, to all of its addresses and matches
     * the peer against them. An empty list matches nothing, so every peer is refused.
     */
    protected boolean fromConsole(InetAddress address) throws UnknownHostException {
        for (String col : consoleList) {
            if (Arrays.asList(InetAddress.getAllByName(col)).contains(address)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Close errors are swallowed so that cleanup never throws into the caller.
     */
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
     * Runs a receiver for 300000 ms, which is five minutes, and then stops it.
     */
    public static void main(String[] arg) {
        DneSocketReciver reciver = new DneSocketReciver();
        reciver.start();
        try {
            Thread.sleep(300000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        reciver.stop();
    }
}
