package com.tm0.services;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.tm0.services.server.TestManagementServer;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the tests of a class against a stand-in server on a free port, each with a new REST connection.
 */
public abstract class ServerTest {
    protected static TestManagementServer server;
    protected Connection connection;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server pick a free port, so test classes do not clash. getHostPath then
        // reports the actual port.
        server = TestManagementServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void connect() {
        // A fresh connection per test keeps options such as OPT_CACHE_MODEL_OBJECTS and the client
        // data model from leaking between tests.
        connection = new Connection(server.getHostPath(), "REST");
    }

    /**
     * Compares objects by UID, keeping order, so assertions check both which objects returned and
     * their sequence.
     */
    protected static List<String> uids(ModelObject... objects) {
        return Arrays.stream(objects).map(ModelObject::getUid).collect(Collectors.toList());
    }
}
