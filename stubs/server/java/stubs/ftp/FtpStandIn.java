// Stand-in FTP server for the app's FTP host: Apache FtpServer with the podcast and feedback accounts.
package stubs.ftp;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Comparator;
import java.util.stream.Stream;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Starts an Apache FtpServer on the given host and port with two writable accounts: one whose home
 * is a temporary copy of dataDir's podcast tree plus an empty Video/Fisheries folder, and one
 * whose home is an empty uploads folder. Passive data connections use ports 50000 to 50100 on that
 * same host, and stop halts the server, then deletes the temporary tree, deepest paths first.
 */
public class FtpStandIn {
    private final FtpServer server;
    private final Path work;

    private FtpStandIn(FtpServer server, Path work) {
        this.server = server;
        this.work = work;
    }

    public static FtpStandIn start(String host, int port, Path dataDir) throws IOException, FtpException {
        Path work = Files.createTempDirectory("ftp-stand-in");
        Path podcast = work.resolve("podcast");
        Path source = dataDir.resolve("podcast");
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Files.copy(p, podcast.resolve(source.relativize(p).toString()), StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        Files.createDirectories(podcast.resolve("Video/Fisheries"));
        Files.createDirectories(work.resolve("uploads"));

        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        users.save(user("FTP_PODCAST_USER", "FTP_PODCAST_PASSWORD", podcast));
        users.save(user("FTP_FEEDBACK_USER", "FTP_FEEDBACK_PASSWORD", work.resolve("uploads")));

        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassivePorts("50000-50100");
        data.setPassiveAddress(host);
        data.setPassiveExternalAddress(host);
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(host);
        listener.setPort(port);
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());

        ConnectionConfigFactory connections = new ConnectionConfigFactory();
        connections.setMaxLogins(1000);
        FtpServerFactory factory = new FtpServerFactory();
        factory.setConnectionConfig(connections.createConnectionConfig());
        factory.setUserManager(users);
        factory.addListener("default", listener.createListener());
        FtpServer server = factory.createServer();
        server.start();
        return new FtpStandIn(server, work);
    }

    private static BaseUser user(String name, String password, Path home) {
        BaseUser user = new BaseUser();
        user.setName(name);
        user.setPassword(password);
        user.setHomeDirectory(home.toString());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        return user;
    }

    public Path podcastDir() {
        return work.resolve("podcast");
    }

    public Path uploadsDir() {
        return work.resolve("uploads");
    }

    public void stop() throws IOException {
        server.stop();
        try (Stream<Path> paths = Files.walk(work)) {
            paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    public static void main(String[] args) throws Exception {
        FtpStandIn ftp = start(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 21,
                Paths.get(args.length > 2 ? args[2] : "stubs/ftp"));
        System.out.println("FTP stand-in: podcast " + ftp.podcastDir() + ", uploads " + ftp.uploadsDir());
    }
}
