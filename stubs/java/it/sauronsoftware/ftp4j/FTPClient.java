// Stand-in for ftp4j's FTPClient (it.sauronsoftware.ftp4j, not served by any registry): hands on to commons-net.
package it.sauronsoftware.ftp4j;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

public class FTPClient {
    public static final int TYPE_BINARY = 2;

    private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();
    private boolean passive = true;

    public void setAutoNoopTimeout(long autoNoopTimeout) {
        client.setControlKeepAliveTimeout(Duration.ofMillis(autoNoopTimeout));
    }

    public void connect(String host, int port) throws IOException {
        client.connect(host, port);
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
            client.disconnect();
            check(false);
        }
    }

    public void login(String username, String password) throws IOException {
        check(client.login(username, password));
    }

    public void setType(int type) throws IOException {
        // Any type other than TYPE_BINARY becomes ASCII here, whereas ftp4j's TYPE_AUTO picks
        // binary or text for each file by its extension.
        check(client.setFileType(type == TYPE_BINARY ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE));
    }

    public void changeDirectory(String path) throws IOException {
        check(client.changeWorkingDirectory(path));
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public void upload(File file, FTPDataTransferListener listener) throws IOException {
        if (passive) {
            client.enterLocalPassiveMode();
        } else {
            client.enterLocalActiveMode();
        }
        try {
            try (InputStream in = new FileInputStream(file); OutputStream out = client.storeFileStream(file.getName())) {
                check(out != null);
                // The listener is called with no null check, though ftp4j accepts a null listener,
                // and aborted() is never called.
                listener.started();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    listener.transferred(n);
                }
            }
            check(client.completePendingCommand());
            listener.completed();
        } catch (IOException e) {
            listener.failed();
            throw e;
        }
    }

    public void noop() throws IOException {
        check(client.sendNoOp());
    }

    public void disconnect(boolean sendQuitCommand) throws IOException {
        if (sendQuitCommand) {
            client.logout();
        }
        client.disconnect();
    }

    private void check(boolean ok) throws IOException {
        if (!ok) {
            throw new IOException(client.getReplyString());
        }
    }
}
