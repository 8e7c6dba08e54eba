/*
 * Checks the internal InstanceManagementService and ActivityManagementService against the server
 * that ServerTest starts once per class. ServerTest's @Before opens a new connection before this
 * class's @Before, so each test gets new service stubs on an unshared connection. The helpers
 * build request arrays whose clientIds follow array indexes, so each test reads results by
 * position. Objects created in one call are passed into later calls, such as a test case into
 * instance creation or a BOM window into line creation. Step text is checked through the 2015-10
 * getTestSteps, one string per step. The public 2014-06 request and output types appear where the
 * internal calls reuse them.
 */
package com.tm0.services.internal.loose.testmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.tm0.services.ServerTest;
import com.tm0.services.internal.loose.testmanagement._2014_12.ActivityManagement.*;
import com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement;
import com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement.*;
import com.tm0.services.internal.loose.testmanagement._2015_03.InstanceManagement.*;
import com.tm0.services.loose.testmanagement._2014_06.ActivityManagement.CreateTestActivityInfo;
import com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.TestInstanceOutput;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;

public class InternalServicesTest extends ServerTest {
    /**
     * Reassigned before each test from that test's connection.
     */
    private InstanceManagementService instances;

    @Before
    public void getServices() {
        instances = InstanceManagementService.getService(connection);
    }

    /**
     * One request per name, with clientIds case0, case1 and so on. Each case gets two steps
     * separated by a blank line: for "Logout", the text is "Logout 1\n\nLogout 2", and the blank
     * line does not become a step.
     */
    private TestCaseResult[] createTestCases(String... names) {
        TestCaseInputInfo[] inputs = new TestCaseInputInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            inputs[i] = new TestCaseInputInfo();
            inputs[i].clientId = "case" + i;
            inputs[i].testCaseName = names[i];
            inputs[i].steps = names[i] + " 1\n\n" + names[i] + " 2";
        }
        return instances.createTestCases(inputs).testCaseResults;
    }

    /**
     * One instance per owner, named "Instance 0", "Instance 1" and so on. An owner may be null,
     * which creates an instance without an owning object.
     */
    private ModelObject[] createTestInstances(ModelObject testCase, ModelObject... owners) {
        TestInstFromTestCaseInfo[] inputs = new TestInstFromTestCaseInfo[owners.length];
        for (int i = 0; i < owners.length; i++) {
            inputs[i] = new TestInstFromTestCaseInfo();
            inputs[i].clientId = "instance" + i;
            inputs[i].testName = "Instance " + i;
            inputs[i].testCase = testCase;
            // Outputs come back in input order, so index i of the returned array is the instance
            // for owners[i].
            inputs[i].owningObject = owners[i];
        }
        return Arrays.stream(instances.createTestInstancesFromTestCase(inputs).outputs).map(output -> output.testInstance).toArray(ModelObject[]::new);
    }

    /**
     * The clientId equals the object name, so the result map of createObjects can be read by name.
     */
    private CreateObjectInfo objectInfo(String typeName, String objectName) {
        CreateObjectInfo input = new CreateObjectInfo();
        input.clientId = objectName;
        input.typeName = typeName;
        input.objectName = objectName;
        return input;
    }

    /**
     * The result map is keyed by clientId, which objectInfo sets to the object name.
     */
    private Map<String, ModelObject> createObjects(CreateObjectInfo... inputs) {
        return instances.createObjects(inputs).resultMap;
    }

    /** The 2015-10 steps of the object, a line per step. */
    private List<String> steps(ModelObject object) {
        // The 2015-10 input type is not imported, so it is written in full to keep it apart from
        // the 2014-12 type of the same simple name.
        com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo input =
                new com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo();
        input.testObject = object;
        // A single request with no clientId; each step's first segment supplies its display text.
        return Arrays.stream(instances.getTestSteps(
                new com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo[] { input })
                .stepResults[0].steps).map(step -> step.contents[0].uiValue).collect(Collectors.toList());
    }

    /**
     * Builds one step from text segments in the given order; the tests expect multiple segments to
     * read back as one line, e.g. "Open " and "the page" as "Open the page".
     */
    private static InstanceManagement.TestStepInfo step(String... values) {
        InstanceManagement.TestStepInfo step = new InstanceManagement.TestStepInfo();
        step.contents = Arrays.stream(values).map(value -> {
            TextSegmentOrPlaceMarkInfo content = new TextSegmentOrPlaceMarkInfo();
            content.textSegOrPlaceMarkValue = value;
            return content;
        }).toArray(TextSegmentOrPlaceMarkInfo[]::new);
        return step;
    }

    /**
     * Checks only type and name, since the UID is assigned by the server.
     */
    private static void assertObject(String type, String name, ModelObject object) {
        assertEquals(type, object.getType());
        assertEquals(name, object.getName());
    }

    @Test
    public void getServiceTakesRestInAnyCaseAndRefusesOtherBindings() {
        // A lower-case binding name is accepted, so getService compares the binding without regard
        // to case.
        Connection rest = new Connection(server.getHostPath(), "rest");
        assertTrue(InstanceManagementService.getService(rest) instanceof InstanceManagementRestBindingStub);
        assertTrue(ActivityManagementService.getService(rest) instanceof ActivityManagementRestBindingStub);
        // Any binding other than REST fails in getService itself, before a request is sent.
        Connection soap = new Connection(server.getHostPath(), "SOAP");
        assertEquals("The SOAP binding is not supported.",
                assertThrows(IllegalArgumentException.class, () -> InstanceManagementService.getService(soap)).getMessage());
        assertEquals("The SOAP binding is not supported.",
                assertThrows(IllegalArgumentException.class, () -> ActivityManagementService.getService(soap)).getMessage());
    }

    @Test
    public void receivedObjectsStayInTheClientDataModelOnlyWhenCachingIsOn() {
        // With default options, a received object is not kept in the client data model: looking up
        // its UID gives null.
        ModelObject dropped = createTestCases("Dropped")[0].testCaseItem;
        assertNull(connection.getClientDataModel().getObject(dropped.getUid()));
        // The option affects only later responses on this connection, so the object created next
        // is kept.
        connection.setOption("OPT_CACHE_MODEL_OBJECTS", "true");
        TestCaseResult kept = createTestCases("Kept")[0];
        assertObject("TestCase", "Kept", connection.getClientDataModel().getObject(kept.testCaseItem.getUid()));
        assertObject("TestCaseRevision", "Kept", connection.getClientDataModel().getObject(kept.testCaseRev.getUid()));
    }

    @Test
    public void createTestCases() {
        TestCaseResult[] results = createTestCases("Login", "Logout");
        for (int i = 0; i < 2; i++) {
            assertEquals("case" + i, results[i].clientId);
            assertObject("TestCase", i == 0 ? "Login" : "Logout", results[i].testCaseItem);
            assertObject("TestCaseRevision", i == 0 ? "Login" : "Logout", results[i].testCaseRev);
        }
        // The blank line between the two step lines yields no step, so two steps are read back.
        assertEquals(Arrays.asList("Logout 1", "Logout 2"), steps(results[1].testCaseRev));
    }

    @Test
    public void createTestInstancesFromTestCase() {
        ModelObject testCase = createTestCases("Login")[0].testCaseItem;
        TestInstFromTestCaseInfo own = new TestInstFromTestCaseInfo();
        own.clientId = "own";
        own.testName = "Own steps";
        // An instance given its own steps uses them instead of the test case's steps.
        own.testSteps = "Only step";
        own.testCase = testCase;
        TestInstFromTestCaseInfo inherited = new TestInstFromTestCaseInfo();
        inherited.clientId = "inherited";
        inherited.testName = "Steps of the test case";
        // With no testSteps set, the instance takes the test case's steps, which makes two steps
        // here.
        inherited.testCase = testCase;
        TestInstanceOutput[] outputs = instances.createTestInstancesFromTestCase(new TestInstFromTestCaseInfo[] { own, inherited }).outputs;
        assertEquals("own", outputs[0].clientId);
        assertObject("TestInstance", "Own steps", outputs[0].testInstance);
        assertEquals(Arrays.asList("Only step"), steps(outputs[0].testInstance));
        assertEquals("inherited", outputs[1].clientId);
        assertObject("TestInstance", "Steps of the test case", outputs[1].testInstance);
        assertEquals(Arrays.asList("Login 1", "Login 2"), steps(outputs[1].testInstance));
    }

    @Test
    public void editTestInstances() {
        // Two instances are created with null owners, so neither is found by an owner search until
        // the edit below.
        ModelObject[] created = createTestInstances(createTestCases("Login")[0].testCaseItem, null, null);
        ModelObject owner = createTestCases("Owner")[0].testCaseItem;
        EditTestInstanceInfo rename = new EditTestInstanceInfo();
        rename.clientId = "rename";
        rename.testInstance = created[0];
        rename.testName = "Renamed";
        // An edit can also set the owner; the search at the end finds only this instance under
        // that owner.
        rename.owningObject = owner;
        EditTestInstanceInfo restep = new EditTestInstanceInfo();
        restep.clientId = "restep";
        restep.testInstance = created[1];
        restep.testSteps = "New step";
        com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.TestInstancesResponse response =
                instances.editTestInstances(new EditTestInstanceInfo[] { rename, restep });
        assertEquals("rename", response.outputs[0].clientId);
        assertObject("TestInstance", "Renamed", response.outputs[0].testInstance);
        assertEquals("restep", response.outputs[1].clientId);
        // This edit set only the steps, so the instance keeps the name it was created with.
        assertObject("TestInstance", "Instance 1", response.outputs[1].testInstance);
        // The updated objects come back in the order of the edit requests.
        assertEquals(uids(created), uids(response.srvcData.getUpdatedObjects()));
        assertEquals(Arrays.asList("New step"), steps(created[1]));
        // No clientId is set, so the result is read under the empty key of the result map.
        TestInstancesSearchCriteria byOwner = new TestInstancesSearchCriteria();
        byOwner.searchScope = owner;
        assertEquals(uids(created[0]), uids(instances.getTestInstances(new TestInstancesSearchCriteria[] { byOwner })
                .resultMap.get("")[0].testInstance));
    }

    @Test
    public void getTestInstances() {
        ModelObject testCase = createTestCases("Login")[0].testCaseItem;
        ModelObject owner = createTestCases("Owner")[0].testCaseItem;
        // created[0] has no owner and created[1] is owned by owner, so only created[1] matches the
        // owner search.
        ModelObject[] created = createTestInstances(testCase, null, owner);
        CreateTestActivityInfo activity = new CreateTestActivityInfo();
        activity.testInstance = created[0];
        activity.activityName = "Run";
        ModelObject run = com.tm0.services.loose.testmanagement.ActivityManagementService.getService(connection)
                .createTestActivities(new CreateTestActivityInfo[] { activity }).outputs[0].testActivities[0];

        TestInstancesSearchCriteria byCase = new TestInstancesSearchCriteria();
        byCase.clientId = "byCase";
        byCase.testCase = testCase;
        // Even with the date and typed property maps filled in, both instances are expected back,
        // so these entries do not narrow the search in this test.
        byCase.searchDate = Calendar.getInstance();
        byCase.boolProps.put("automated", new boolean[] { true });
        byCase.dateProps.put("due", new Calendar[] { Calendar.getInstance() });
        byCase.doubleProps.put("weight", new double[] { 0.5 });
        byCase.intProps.put("priority", new int[] { 1, 2 });
        byCase.objectProps.put("case", new ModelObject[] { testCase });
        TestInstancesSearchCriteria byOwner = new TestInstancesSearchCriteria();
        byOwner.clientId = "byOwner";
        byOwner.testCase = testCase;
        byOwner.searchScope = owner;
        // Results are keyed by clientId, and each key maps to an array with one entry per found
        // instance.
        Map<String, TestInstancesSearchResult[]> results = instances.getTestInstances(new TestInstancesSearchCriteria[] { byCase, byOwner }).resultMap;
        TestInstancesSearchResult[] found = results.get("byCase");
        assertEquals(uids(created), uids(found[0].testInstance, found[1].testInstance));
        // Each result also lists its instance's activities: the run for the first, and an empty
        // array, not null, for the second.
        assertEquals(uids(run), uids(found[0].activities));
        assertEquals(0, found[1].activities.length);
        assertEquals(uids(created[1]), uids(results.get("byOwner")[0].testInstance));
    }

    @Test
    public void getTestSteps() {
        TestCaseResult[] testCases = createTestCases("Login", "Logout");
        InstanceManagement.TestStepsInputInfo[] inputs = new InstanceManagement.TestStepsInputInfo[2];
        for (int i = 0; i < 2; i++) {
            inputs[i] = new InstanceManagement.TestStepsInputInfo();
            inputs[i].clientId = "steps" + i;
            inputs[i].testObject = testCases[i].testCaseItem;
        }
        // The 2014-12 getTestSteps is deprecated, so the warning is suppressed for this call only.
        @SuppressWarnings("deprecation")
        InstanceManagement.TestStepsResult[] results = instances.getTestSteps(inputs).stepResults;
        assertEquals("steps1", results[1].clientId);
        // The description keeps the raw text, including the blank line, while the steps array
        // holds just the two non-empty lines.
        assertEquals("Logout 1\n\nLogout 2", results[1].stepsDescription);
        assertEquals(2, results[1].steps.length);
        assertEquals("TextSegment", results[1].steps[1].contents[0].elementType);
        assertEquals("Logout 2", results[1].steps[1].contents[0].textSegOrPlaceMarkValue);

        com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo[] newInputs =
                new com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo[2];
        for (int i = 0; i < 2; i++) {
            newInputs[i] = new com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo();
            newInputs[i].clientId = "new" + i;
            // The 2015-10 call is given the revision rather than the item and returns the same
            // steps.
            newInputs[i].testObject = testCases[i].testCaseRev;
        }
        com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsResult[] newResults =
                instances.getTestSteps(newInputs).stepResults;
        assertEquals("new0", newResults[0].clientId);
        assertEquals(2, newResults[0].steps.length);
        assertEquals("TextSegment", newResults[0].steps[0].contents[0].elementType);
        assertEquals("Login 1", newResults[0].steps[0].contents[0].uiValue);
    }

    @Test
    public void getBOMLinesFromCloneStableIdChain() {
        // The window has to exist first because lines are created with a reference to it.
        ModelObject window = createObjects(objectInfo("BOMWindow", "window")).get("window");
        CreateObjectInfo top = objectInfo("BOMLine", "top");
        top.referenceBOMWindow = window;
        CreateObjectInfo sub = objectInfo("BOMLine", "sub");
        sub.referenceBOMWindow = window;
        // "elsewhere" has no window reference, so it does not belong to the window that the chains
        // below are resolved in.
        Map<String, ModelObject> lines = createObjects(top, sub, objectInfo("BOMLine", "elsewhere"));
        BOMLineCloneStableIdChainInputInfo chain = new BOMLineCloneStableIdChainInputInfo();
        chain.clientId = "chain";
        chain.bomWindow = window;
        // A chain is UIDs joined by "/", here sub then top, and the lines come back in chain
        // order.
        chain.cloneStableIdChain = lines.get("sub").getUid() + "/" + lines.get("top").getUid();
        BOMLineCloneStableIdChainInputInfo outside = new BOMLineCloneStableIdChainInputInfo();
        outside.clientId = "outside";
        outside.bomWindow = window;
        // The first UID names a line outside the window.
        outside.cloneStableIdChain = lines.get("elsewhere").getUid() + "/" + lines.get("top").getUid();
        BOMLineCloneStableIdChainOutput[] outputs = instances.getBOMLinesFromCloneStableIdChain(
                new BOMLineCloneStableIdChainInputInfo[] { chain, outside }).bomLinesOutput;
        assertEquals("chain", outputs[0].clientId);
        assertEquals(uids(lines.get("sub"), lines.get("top")), uids(outputs[0].bomLines));
        assertEquals("outside", outputs[1].clientId);
        // Only the line that belongs to the window is returned; the line outside it is left out
        // rather than failing the request.
        assertEquals(uids(lines.get("top")), uids(outputs[1].bomLines));
    }

    @Test
    public void createAndEditObjects() {
        // The cast passes one null owner through varargs; without it, null would be taken as the
        // whole array, and owners.length would throw.
        ModelObject testInstance = createTestInstances(createTestCases("Login")[0].testCaseItem, (ModelObject) null)[0];
        CreateObjectInfo step = objectInfo("TestStep", "Open");
        // The first step is made of two segments, which are read back below as one line.
        step.testSteps = new InstanceManagement.TestStepInfo[] { step("Open ", "the page"), step("Wait") };
        Map<String, ModelObject> created = createObjects(step, objectInfo("TestResult", "Passed"));
        assertObject("TestStep", "Open", created.get("Open"));
        assertObject("TestResult", "Passed", created.get("Passed"));
        // Steps are read back one line per step, in the order given.
        assertEquals(Arrays.asList("Open the page", "Wait"), steps(created.get("Open")));

        EditObjectInfo restep = new EditObjectInfo();
        restep.objectToEdit = created.get("Open");
        restep.testSteps = new InstanceManagement.TestStepInfo[] { step("Close") };
        EditObjectInfo relink = new EditObjectInfo();
        relink.objectToEdit = created.get("Passed");
        // Relating the result to the instance through "results" is what lets getTestResults find
        // it by instance below.
        relink.secondaryRelations.put("results", new ModelObject[] { testInstance });
        ServiceData edited = instances.editObjects(new EditObjectInfo[] { restep, relink });
        // Both edited objects are reported as updated, in request order.
        assertEquals(uids(created.get("Open"), created.get("Passed")), uids(edited.getUpdatedObjects()));
        assertEquals(Arrays.asList("Close"), steps(created.get("Open")));
        TestResultsInputInfo byInstance = new TestResultsInputInfo();
        byInstance.testInstance = testInstance;
        assertEquals(uids(created.get("Passed")), uids(ActivityManagementService.getService(connection)
                .getTestResults(new TestResultsInputInfo[] { byInstance }).testResultsOutput[0].testResults));
    }

    @Test
    public void getTestResults() {
        ModelObject testInstance = createTestInstances(createTestCases("Login")[0].testCaseItem, (ModelObject) null)[0];
        CreateTestActivityInfo activity = new CreateTestActivityInfo();
        activity.testInstance = testInstance;
        activity.activityName = "Run";
        ModelObject run = com.tm0.services.loose.testmanagement.ActivityManagementService.getService(connection)
                .createTestActivities(new CreateTestActivityInfo[] { activity }).outputs[0].testActivities[0];
        CreateObjectInfo ofRun = objectInfo("TestResult", "ofRun");
        // A primary relation links the run to this result, while ofInstance is tied to the
        // instance through its testCase field.
        ofRun.primaryRelations.put("results", new ModelObject[] { run });
        CreateObjectInfo ofInstance = objectInfo("TestResult", "ofInstance");
        // The instance is passed in the testCase field, which ties this result to the instance.
        ofInstance.testCase = testInstance;
        Map<String, ModelObject> results = createObjects(ofRun, ofInstance);

        TestResultsInputInfo byActivity = new TestResultsInputInfo();
        byActivity.clientId = "byActivity";
        byActivity.testActivity = run;
        // With both an activity and an instance set, only the activity's result is expected, not
        // the one tied to the instance directly.
        byActivity.testInstance = testInstance;
        TestResultsInputInfo byInstance = new TestResultsInputInfo();
        byInstance.clientId = "byInstance";
        byInstance.testInstance = testInstance;
        TestResultsOutput[] outputs = ActivityManagementService.getService(connection)
                .getTestResults(new TestResultsInputInfo[] { byActivity, byInstance }).testResultsOutput;
        assertEquals("byActivity", outputs[0].clientId);
        assertEquals(uids(results.get("ofRun")), uids(outputs[0].testResults));
        assertEquals("byInstance", outputs[1].clientId);
        // Searching by instance alone returns only the result tied directly to the instance, not
        // the one on its run.
        assertEquals(uids(results.get("ofInstance")), uids(outputs[1].testResults));
    }
}
