package com.mivator.host;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The live-room chat broker of this machine: Debian's mosquitto, started on a free port that the
 * backend's welcome reply then names (system property mivator.mqtt.port). Start it before the app
 * asks for the welcome reply; stop it after the test.
 */
public final class Broker {

    private final Process process;
    public final int port;

    private Broker(Process process, int port) {
        this.process = process;
        this.port = port;
    }

    public static Broker start() throws IOException, InterruptedException {
        // The app reads the port as the last four characters of "host:port".
        int port;
        do {
            try (ServerSocket s = new ServerSocket(0)) {
                // Maps the port into 2000 to 9999 so it always has four digits: 53127 becomes 2000
                // + 53127 % 8000 = 7127. The mapped port may be taken, hence the loop.
                port = 2000 + s.getLocalPort() % 8000;
            }
        } while (!free(port));
        // Falls back to the command on the PATH.
        String bin = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        Process p = new ProcessBuilder(bin, "-p", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Polls for up to ten seconds until a connection succeeds. A broker that exits early, for
        // instance because the port was taken after the check, fails at once.
        long end = System.currentTimeMillis() + 10000;
        while (!listening(port)) {
            if (!p.isAlive() || System.currentTimeMillis() > end) {
                p.destroy();
                throw new IOException("mosquitto did not start on port " + port);
            }
            Thread.sleep(50);
        }
        // The property is set only once the broker listens.
        System.setProperty("mivator.mqtt.port", String.valueOf(port));
        return new Broker(p, port);
    }

    public void stop() {
        process.destroy();
        // Cleared so a later test doesn't get a stopped broker's port.
        System.clearProperty("mivator.mqtt.port");
    }

    private static boolean free(int port) {
        try (ServerSocket s = new ServerSocket(port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
