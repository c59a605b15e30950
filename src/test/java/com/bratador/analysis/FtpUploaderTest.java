/*
 * Tests that FtpUploader copies a log file to an FTP server and then deletes the local file, and
 * that it keeps the local file when the remote copy is larger. startServer runs an Apache
 * FtpServer on loopback with its home in a temporary folder. It then publishes the user, password
 * and "host:port" through SjkConstants and the "cosmo.ftp" property, which stop() clears. Each
 * test must call startServer before uploadFiles.
 */
package com.bratador.analysis;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The log upload: FtpUploader sends each log file to an FTP server (Apache FtpServer on loopback
 * here) under <appKey>/<yyyy>/<MM>/ and removes the local copy.
 */
@RunWith(CosmoTestRunner.class)
public class FtpUploaderTest {

    /**
     * Holds both the local log files and the server's home; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder dirs = new TemporaryFolder();
    /**
     * Set by startServer and stays null in a test that never starts a server, which stop() checks.
     */
    private FtpServer server;

    @After
    public void stop() {
        // The credentials and address are static, so they are reset here and no later test sees
        // this test's server settings.
        SjkConstants.ftpUser = "";
        SjkConstants.ftpPasswd = "";
        System.clearProperty("cosmo.ftp");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void logFileIsUploadedAndRemovedLocally() throws Exception {
        File home = startServer();
        // The 20240315 prefix of the name matches the 2024/03 folders that the upload is expected
        // to create.
        File log = dirs.newFile("20240315_events.log");
        byte[] content = "page_view love.cosmo.android.main.MainActivity\n".getBytes(StandardCharsets.UTF_8);
        Files.write(log.toPath(), content);

        new FtpUploader().uploadFiles(new File[]{log});

        // The remote path is the app key folder, then the year and the month.
        File remote = new File(home, "love.cosmo.android/2024/03/20240315_events.log");
        assertTrue(remote.isFile());
        assertArrayEquals(content, Files.readAllBytes(remote.toPath()));
        assertFalse(log.exists());
    }

    @Test
    public void logFileWhoseRemoteCopyIsBiggerIsKeptAndSentNextTime() throws Exception {
        File home = startServer();
        File remote = new File(home, "love.cosmo.android/2024/03/20240316_events.log");
        assertTrue(remote.getParentFile().mkdirs());
        // The remote copy is 33 bytes and the local log is 10 ("page_view\n"), so the remote copy
        // is the bigger one.
        Files.write(remote.toPath(), "an older, longer copy of the log\n".getBytes(StandardCharsets.UTF_8));
        File log = dirs.newFile("20240316_events.log");
        byte[] content = "page_view\n".getBytes(StandardCharsets.UTF_8);
        Files.write(log.toPath(), content);

        // On this first call the local log must survive and the larger remote copy must be gone.
        new FtpUploader().uploadFiles(new File[]{log});
        assertTrue("the local log is not lost", log.exists());
        assertFalse(remote.exists());

        // With the remote file removed, the second call uploads the log and deletes it locally as
        // usual.
        new FtpUploader().uploadFiles(new File[]{log});
        assertArrayEquals(content, Files.readAllBytes(remote.toPath()));
        assertFalse(log.exists());
    }

    private File startServer() throws Exception {
        // Gives SjkAgent the Robolectric application before any upload runs.
        SjkAgent.init(RuntimeEnvironment.getApplication());
        File home = dirs.newFolder("ftp");
        int port;
        // Port 0 asks the OS for a free port; the socket is closed again so that the FTP listener
        // can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("logs");
        user.setPassword("logs-pw");
        user.setHomeDirectory(home.getAbsolutePath());
        // Without WritePermission the FTP user could not create the year and month folders or
        // store files.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
        // Published only after start(), so an upload in the test finds a listening server.
        SjkConstants.ftpUser = "logs";
        SjkConstants.ftpPasswd = "logs-pw";
        System.setProperty("cosmo.ftp", "127.0.0.1:" + port);
        return home;
    }
}
