/*
 * Checks the public 2014-06 InstanceManagementService and ActivityManagementService over the
 * connection that ServerTest opens before each test. Owners are test cases made through the
 * internal service, because the public interface has no call that creates an owning object.
 * Helpers build request arrays with clientIds derived from names or indexes, return outputs in
 * input order, and run single-criterion searches that are read from output zero. Each test creates
 * instances, passes them on to activity or search calls, and compares UID lists from
 * ServerTest.uids.
 */
package com.tm0.services.loose.testmanagement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.tm0.services.ServerTest;
import com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement.TestCaseInputInfo;
import com.tm0.services.loose.testmanagement._2014_06.ActivityManagement.*;
import com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.*;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

public class PublicServicesTest extends ServerTest {
    /**
     * Both services come from the same per-test connection, so objects from one can be passed to
     * the other.
     */
    private InstanceManagementService instances;
    private ActivityManagementService activities;

    @Before
    public void getServices() {
        instances = InstanceManagementService.getService(connection);
        activities = ActivityManagementService.getService(connection);
    }

    /**
     * A new test case item per call, used only as an owning object, so each test starts with an
     * owner that has no instances.
     */
    private ModelObject owner() {
        TestCaseInputInfo input = new TestCaseInputInfo();
        input.testCaseName = "Owner";
        return com.tm0.services.internal.loose.testmanagement.InstanceManagementService.getService(connection)
                .createTestCases(new TestCaseInputInfo[] { input }).testCaseResults[0].testCaseItem;
    }

    /**
     * The clientId is the lower-cased name, e.g. "Smoke" gives "smoke", and each instance gets one
     * step named after it.
     */
    private TestInstancesResponse createTestInstances(ModelObject owner, String... names) {
        TestInstanceInfo[] inputs = new TestInstanceInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            inputs[i] = new TestInstanceInfo();
            // Lower-casing makes the clientId differ from the name, so the assertions show which
            // field is echoed where.
            inputs[i].clientId = names[i].toLowerCase();
            inputs[i].testName = names[i];
            inputs[i].testSteps = names[i] + " step";
            inputs[i].owningObject = owner;
        }
        return instances.createTestInstances(inputs);
    }

    /**
     * Outputs are in input order, so index i holds the instance for the i-th name.
     */
    private ModelObject[] instancesOf(TestInstancesResponse response) {
        return Arrays.stream(response.outputs).map(output -> output.testInstance).toArray(ModelObject[]::new);
    }

    /**
     * One criterion with no clientId, so its result is outputs[0].
     */
    private ModelObject[] findTestInstances(ModelObject searchScope) {
        TestInstanceSearchCriteria criteria = new TestInstanceSearchCriteria();
        criteria.searchScope = searchScope;
        return instances.getTestInstances(new TestInstanceSearchCriteria[] { criteria }).outputs[0].testInstances;
    }

    /**
     * One activity per name on the same instance, with clientIds lower-cased as for instances.
     */
    private TestInstanceActivitiesOutput[] createTestActivities(ModelObject testInstance, String... names) {
        CreateTestActivityInfo[] inputs = new CreateTestActivityInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            inputs[i] = new CreateTestActivityInfo();
            inputs[i].clientId = names[i].toLowerCase();
            inputs[i].testInstance = testInstance;
            inputs[i].activityName = names[i];
        }
        return activities.createTestActivities(inputs).outputs;
    }

    private ModelObject[] findTestActivities(ModelObject testInstance) {
        TestActivitySearchCriteria criteria = new TestActivitySearchCriteria();
        criteria.testInstance = testInstance;
        return activities.getTestActivities(new TestActivitySearchCriteria[] { criteria }).outputs[0].testActivities;
    }

    /**
     * Checks the echoed clientId and the type and name of the returned instance.
     */
    private static void assertOutput(String clientId, String name, TestInstanceOutput output) {
        assertEquals(clientId, output.clientId);
        assertEquals("TestInstance", output.testInstance.getType());
        assertEquals(name, output.testInstance.getName());
    }

    /**
     * The instance is compared by UID, and only the first activity of the output is checked.
     */
    private static void assertActivity(String clientId, ModelObject testInstance, String name, TestInstanceActivitiesOutput output) {
        assertEquals(clientId, output.clientId);
        assertEquals(testInstance.getUid(), output.testInstance.getUid());
        assertEquals("TestActivity", output.testActivities[0].getType());
        assertEquals(name, output.testActivities[0].getName());
    }

    @Test
    public void getServiceTakesRestInAnyCaseAndRefusesOtherBindings() {
        Connection rest = new Connection(server.getHostPath(), "rest");
        assertTrue(InstanceManagementService.getService(rest) instanceof InstanceManagementRestBindingStub);
        assertTrue(ActivityManagementService.getService(rest) instanceof ActivityManagementRestBindingStub);
        Connection soap = new Connection(server.getHostPath(), "SOAP");
        assertEquals("The SOAP binding is not supported.",
                assertThrows(IllegalArgumentException.class, () -> InstanceManagementService.getService(soap)).getMessage());
        assertEquals("The SOAP binding is not supported.",
                assertThrows(IllegalArgumentException.class, () -> ActivityManagementService.getService(soap)).getMessage());
    }

    @Test
    public void receivedObjectsStayInTheClientDataModelOnlyWhenCachingIsOn() {
        // Activities are created here because the instance and owner are already made and only the
        // activity's caching is tested.
        ModelObject testInstance = instancesOf(createTestInstances(owner(), "Smoke"))[0];
        ModelObject dropped = createTestActivities(testInstance, "Dropped")[0].testActivities[0];
        assertNull(connection.getClientDataModel().getObject(dropped.getUid()));
        // Caching applies from here on, so only "Kept" can be looked up in the client data model.
        connection.setOption("OPT_CACHE_MODEL_OBJECTS", "true");
        ModelObject kept = createTestActivities(testInstance, "Kept")[0].testActivities[0];
        assertEquals("Kept", connection.getClientDataModel().getObject(kept.getUid()).getName());
    }

    @Test
    public void createTestInstancesDirectlyAndFromTemplates() {
        ModelObject owner = owner();
        TestInstancesResponse created = createTestInstances(owner, "Smoke", "Regression");
        assertOutput("smoke", "Smoke", created.outputs[0]);
        assertOutput("regression", "Regression", created.outputs[1]);
        // The ServiceData lists the same created objects, in the same order as the outputs.
        assertEquals(uids(instancesOf(created)), uids(created.srvcData.getCreatedObjects()));

        // A second owner keeps the copies apart from the originals in the owner search below.
        ModelObject copyOwner = owner();
        TestInstanceTemplateInfo[] inputs = new TestInstanceTemplateInfo[2];
        for (int i = 0; i < 2; i++) {
            inputs[i] = new TestInstanceTemplateInfo();
            inputs[i].clientId = "copy" + i;
            inputs[i].template = created.outputs[i].testInstance;
            inputs[i].testName = "Copy " + i;
            inputs[i].owningObject = copyOwner;
        }
        TestInstancesResponse copies = instances.createTestInstancesFromTemplate(inputs);
        assertOutput("copy0", "Copy 0", copies.outputs[0]);
        assertOutput("copy1", "Copy 1", copies.outputs[1]);
        // Searching the copy owner finds exactly the two copies, in creation order.
        assertEquals(uids(instancesOf(copies)), uids(findTestInstances(copyOwner)));
        assertEquals(4, findTestInstances(owner).length);
    }

    @Test
    public void editTestInstances() {
        ModelObject[] created = instancesOf(createTestInstances(owner(), "Smoke", "Regression"));
        EditTestInstanceInfo rename = new EditTestInstanceInfo();
        rename.clientId = "rename";
        rename.testInstance = created[0];
        rename.testName = "Smoke v2";
        EditTestInstanceInfo restep = new EditTestInstanceInfo();
        restep.clientId = "restep";
        restep.testInstance = created[1];
        restep.testSteps = "New step";
        TestInstancesResponse edited = instances.editTestInstances(new EditTestInstanceInfo[] { rename, restep });
        assertOutput("rename", "Smoke v2", edited.outputs[0]);
        // Only the steps were edited, so the name stays "Regression".
        assertOutput("restep", "Regression", edited.outputs[1]);
        assertEquals(uids(created), uids(edited.srvcData.getUpdatedObjects()));
    }

    @Test
    public void deleteTestInstances() {
        ModelObject owner = owner();
        ModelObject[] created = instancesOf(createTestInstances(owner, "Smoke", "Regression"));
        ServiceData deleted = instances.deleteTestInstances(created);
        // Deleted UIDs come back in the order the instances were passed.
        assertArrayEquals(uids(created).toArray(), deleted.getDeletedUids());
        // After deletion, the owner search returns an empty array rather than null.
        assertEquals(0, findTestInstances(owner).length);
    }

    @Test
    public void getTestInstances() {
        ModelObject owner = owner();
        ModelObject testCase = owner();
        ModelObject[] owned = instancesOf(createTestInstances(owner, "Smoke", "Regression"));
        // The test case created by owner() owns "Nightly", so the search by testCase below should
        // match only that instance.
        ModelObject[] ofCase = instancesOf(createTestInstances(testCase, "Nightly"));
        TestInstanceSearchCriteria byScope = new TestInstanceSearchCriteria();
        byScope.clientId = "byScope";
        byScope.searchScope = owner;
        TestInstanceSearchCriteria byCase = new TestInstanceSearchCriteria();
        byCase.clientId = "byCase";
        // Criteria are answered per entry in input order, so byScope is outputs[0] and byCase is
        // outputs[1].
        byCase.testCase = testCase;
        TestInstanceSearchOutput[] outputs = instances.getTestInstances(new TestInstanceSearchCriteria[] { byScope, byCase }).outputs;
        assertEquals("byScope", outputs[0].clientId);
        assertEquals(uids(owned), uids(outputs[0].testInstances));
        assertEquals("byCase", outputs[1].clientId);
        assertEquals(uids(ofCase), uids(outputs[1].testInstances));
    }

    @Test
    public void createTestActivities() {
        ModelObject testInstance = instancesOf(createTestInstances(owner(), "Smoke"))[0];
        TestInstanceActivitiesOutput[] outputs = createTestActivities(testInstance, "Setup", "Run");
        assertActivity("setup", testInstance, "Setup", outputs[0]);
        assertActivity("run", testInstance, "Run", outputs[1]);
        // Searching by the instance returns both activities in creation order.
        assertEquals(uids(outputs[0].testActivities[0], outputs[1].testActivities[0]), uids(findTestActivities(testInstance)));
    }

    @Test
    public void editTestActivities() {
        ModelObject testInstance = instancesOf(createTestInstances(owner(), "Smoke"))[0];
        TestInstanceActivitiesOutput[] created = createTestActivities(testInstance, "Setup", "Run");
        EditTestActivityInfo[] inputs = new EditTestActivityInfo[2];
        for (int i = 0; i < 2; i++) {
            inputs[i] = new EditTestActivityInfo();
            inputs[i].clientId = "edit" + i;
            // Each edit targets the first activity of the matching create output.
            inputs[i].testActivity = created[i].testActivities[0];
            inputs[i].activityName = "Step " + i;
        }
        TestInstanceActivitiesResponse edited = activities.editTestActivities(inputs);
        assertActivity("edit0", testInstance, "Step 0", edited.outputs[0]);
        assertActivity("edit1", testInstance, "Step 1", edited.outputs[1]);
        // Both edited activities are reported as updated, in request order.
        assertEquals(uids(created[0].testActivities[0], created[1].testActivities[0]), uids(edited.srvcData.getUpdatedObjects()));
    }

    @Test
    public void deleteTestActivities() {
        ModelObject testInstance = instancesOf(createTestInstances(owner(), "Smoke"))[0];
        // Three activities are created so that one remains after two are deleted.
        TestInstanceActivitiesOutput[] created = createTestActivities(testInstance, "Setup", "Run", "Teardown");
        DeleteTestActivityInfo[] inputs = new DeleteTestActivityInfo[2];
        for (int i = 0; i < 2; i++) {
            inputs[i] = new DeleteTestActivityInfo();
            inputs[i].clientId = "delete" + i;
            inputs[i].testActivity = created[i].testActivities[0];
        }
        ServiceData deleted = activities.deleteTestActivities(inputs);
        // Only the first two are deleted, and their UIDs are listed in request order.
        assertArrayEquals(uids(created[0].testActivities[0], created[1].testActivities[0]).toArray(), deleted.getDeletedUids());
        // The third activity is still found under the instance.
        assertEquals(uids(created[2].testActivities[0]), uids(findTestActivities(testInstance)));
    }

    @Test
    public void getTestActivities() {
        ModelObject[] created = instancesOf(createTestInstances(owner(), "Smoke", "Regression"));
        TestInstanceActivitiesOutput[] ofSmoke = createTestActivities(created[0], "Setup", "Run");
        TestActivitySearchCriteria[] inputs = new TestActivitySearchCriteria[2];
        for (int i = 0; i < 2; i++) {
            inputs[i] = new TestActivitySearchCriteria();
            inputs[i].clientId = "find" + i;
            inputs[i].testInstance = created[i];
        }
        TestActivitySearchOutput[] outputs = activities.getTestActivities(inputs).outputs;
        assertEquals("find0", outputs[0].clientId);
        assertEquals(uids(ofSmoke[0].testActivities[0], ofSmoke[1].testActivities[0]), uids(outputs[0].testActivities));
        assertEquals("find1", outputs[1].clientId);
        // An instance without activities gives an empty array, not null.
        assertEquals(0, outputs[1].testActivities.length);
    }
}
