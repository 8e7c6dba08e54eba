// Stand-in for the test-management server: a plain in-memory server on loopback that answers the
// REST binding of this project's services, so that their operations can be called. Not a rebuild
// of the real server.
package com.tm0.services.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Serves POST hostPath/port/operation for the ports of the interfaces it implements. Objects live
 * in memory, each with a uid, a type, a name, a steps text and links to other objects.
 */
public class TestManagementServer implements
        com.tm0.services.loose.testmanagement._2014_06.InstanceManagement,
        com.tm0.services.loose.testmanagement._2014_06.ActivityManagement,
        InstanceManagement,
        com.tm0.services.internal.loose.testmanagement._2014_12.ActivityManagement,
        com.tm0.services.internal.loose.testmanagement._2015_03.InstanceManagement,
        com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement {

    private static final String SCHEMAS = "http://tm0.com/Schemas/";
    private static final Map<String, Class<?>> SERVICES = new HashMap<>();
    static {
        // Port [Internal-]TestManagement-<yyyy-mm>-<Service> for namespace SCHEMAS[Internal/]TestManagement/<yyyy-mm>/<Service>
        for (Class<?> service : TestManagementServer.class.getInterfaces()) {
            SERVICES.put(service.getAnnotation(XMLNamespace.class).value().substring(SCHEMAS.length()).replace('/', '-'), service);
        }
    }

    private static class Node {
        final String uid = UUID.randomUUID().toString();
        final String type;
        String name;
        String steps;
        final Set<Node> links = new LinkedHashSet<>();

        Node(String type, String name, String steps) {
            this.type = type;
            this.name = name;
            this.steps = steps;
        }

        ModelObject model() {
            return new ModelObject(uid, type, name);
        }
    }

    private final HttpServer httpServer;
    private final Gson gson = new Gson();
    private final Map<String, Node> store = new LinkedHashMap<>();
    private final List<Node> created = new ArrayList<>();
    private final List<Node> updated = new ArrayList<>();
    private final List<String> deleted = new ArrayList<>();

    private TestManagementServer(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/tc/", this::handle);
    }

    /** Starts a server on port, or on any free port where port is 0. */
    public static TestManagementServer start(int port) throws IOException {
        TestManagementServer server = new TestManagementServer(port);
        server.httpServer.start();
        return server;
    }

    public String getHostPath() {
        return "http://localhost:" + httpServer.getAddress().getPort() + "/tc";
    }

    public void stop() {
        httpServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 7001).getHostPath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Class<?> service = path.length == 4 ? SERVICES.get(path[2]) : null;
        Method method = service == null ? null : Arrays.stream(service.getMethods())
                .filter(candidate -> candidate.getName().equals(path[3])).findFirst().orElse(null);
        if (method == null) {
            reply(exchange, 404, "No operation at " + exchange.getRequestURI().getPath());
            return;
        }
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String namespace = request.getAsJsonObject("header").get("namespace").getAsString();
        JsonObject body = request.getAsJsonObject("body");
        String input = method.getAnnotation(InputParam.class).names()[0];
        if (!namespace.equals(service.getAnnotation(XMLNamespace.class).value())) {
            reply(exchange, 400, "Namespace " + namespace + " does not belong to port " + path[2]);
        } else if (!body.has(input)) {
            reply(exchange, 400, "Operation " + path[3] + " needs input " + input);
        } else {
            created.clear();
            updated.clear();
            deleted.clear();
            try {
                Object inputs = gson.fromJson(body.get(input), method.getGenericParameterTypes()[0]);
                reply(exchange, 200, gson.toJson(method.invoke(this, new Object[] { inputs })));
            } catch (ReflectiveOperationException e) {
                reply(exchange, 500, String.valueOf(e.getCause()));
            }
        }
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The store

    private Node node(ModelObject object) {
        return object == null ? null : store.get(object.getUid());
    }

    private void link(Node node, Node other) {
        if (other != null) {
            node.links.add(other);
            other.links.add(node);
        }
    }

    private Node create(String type, String name, String steps, ModelObject... links) {
        Node node = new Node(type, name, steps);
        store.put(node.uid, node);
        for (ModelObject link : links) {
            link(node, node(link));
        }
        created.add(node);
        return node;
    }

    private void delete(Node node) {
        store.remove(node.uid);
        for (Node other : node.links) {
            other.links.remove(node);
        }
        deleted.add(node.uid);
    }

    private static List<Node> linked(Node node, String type) {
        return node.links.stream().filter(other -> other.type.equals(type)).collect(Collectors.toList());
    }

    /** The TestInstances linked to each of the given objects that is not null. */
    private List<Node> testInstances(ModelObject... given) {
        return store.values().stream().filter(node -> node.type.equals("TestInstance")
                && Arrays.stream(given).allMatch(object -> object == null || node.links.contains(node(object))))
                .collect(Collectors.toList());
    }

    private static ModelObject[] models(Collection<Node> nodes) {
        return nodes.stream().map(Node::model).toArray(ModelObject[]::new);
    }

    private ServiceData serviceData() {
        return new ServiceData(models(created), models(updated), deleted.toArray(new String[0]));
    }

    private static List<String> lines(String steps) {
        return steps.lines().filter(line -> !line.isEmpty()).collect(Collectors.toList());
    }

    // 2014-06 InstanceManagement and the test instances of 2014-12

    private <I> TestInstancesResponse testInstancesResponse(I[] inputs, Function<I, String> clientId, Function<I, Node> operation) {
        TestInstancesResponse response = new TestInstancesResponse();
        response.outputs = new TestInstanceOutput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            response.outputs[i] = new TestInstanceOutput();
            response.outputs[i].clientId = clientId.apply(inputs[i]);
            response.outputs[i].testInstance = operation.apply(inputs[i]).model();
        }
        response.srvcData = serviceData();
        return response;
    }

    private Node editTestInstance(ModelObject testInstance, String testName, String testSteps, ModelObject owningObject) {
        Node instance = node(testInstance);
        if (!testName.isEmpty()) {
            instance.name = testName;
        }
        if (!testSteps.isEmpty()) {
            instance.steps = testSteps;
        }
        link(instance, node(owningObject));
        updated.add(instance);
        return instance;
    }

    @Override
    public TestInstancesResponse createTestInstances(TestInstanceInfo[] inputs) {
        return testInstancesResponse(inputs, input -> input.clientId,
                input -> create("TestInstance", input.testName, input.testSteps, input.owningObject));
    }

    @Override
    public TestInstancesResponse createTestInstancesFromTemplate(TestInstanceTemplateInfo[] inputs) {
        return testInstancesResponse(inputs, input -> input.clientId, input -> {
            Node template = node(input.template);
            Node instance = create("TestInstance", input.testName, template.steps, input.owningObject);
            template.links.forEach(link -> link(instance, link));
            return instance;
        });
    }

    @Override
    public TestInstancesResponse createTestInstancesFromTestCase(TestInstFromTestCaseInfo[] inputs) {
        return testInstancesResponse(inputs, input -> input.clientId, input -> create("TestInstance", input.testName,
                input.testSteps.isEmpty() ? node(input.testCase).steps : input.testSteps, input.testCase, input.owningObject));
    }

    @Override
    public TestInstancesResponse editTestInstances(com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.EditTestInstanceInfo[] inputs) {
        return testInstancesResponse(inputs, input -> input.clientId,
                input -> editTestInstance(input.testInstance, input.testName, input.testSteps, null));
    }

    @Override
    public TestInstancesResponse editTestInstances(InstanceManagement.EditTestInstanceInfo[] inputs) {
        return testInstancesResponse(inputs, input -> input.clientId,
                input -> editTestInstance(input.testInstance, input.testName, input.testSteps, input.owningObject));
    }

    @Override
    public ServiceData deleteTestInstances(ModelObject[] inputs) {
        for (ModelObject input : inputs) {
            delete(node(input));
        }
        return serviceData();
    }

    @Override
    public TestInstanceSearchResponse getTestInstances(TestInstanceSearchCriteria[] inputs) {
        TestInstanceSearchResponse response = new TestInstanceSearchResponse();
        response.outputs = new TestInstanceSearchOutput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            response.outputs[i] = new TestInstanceSearchOutput();
            response.outputs[i].clientId = inputs[i].clientId;
            response.outputs[i].testInstances = models(testInstances(inputs[i].testCase, inputs[i].searchScope));
        }
        response.srvcData = serviceData();
        return response;
    }

    // 2014-06 ActivityManagement

    private static TestInstanceActivitiesOutput activityOutput(String clientId, Node activity) {
        TestInstanceActivitiesOutput output = new TestInstanceActivitiesOutput();
        output.clientId = clientId;
        output.testInstance = linked(activity, "TestInstance").get(0).model();
        output.testActivities = new ModelObject[] { activity.model() };
        return output;
    }

    @Override
    public TestInstanceActivitiesResponse createTestActivities(CreateTestActivityInfo[] inputs) {
        TestInstanceActivitiesResponse response = new TestInstanceActivitiesResponse();
        response.outputs = new TestInstanceActivitiesOutput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            response.outputs[i] = activityOutput(inputs[i].clientId,
                    create("TestActivity", inputs[i].activityName, "", inputs[i].testInstance));
        }
        response.srvcData = serviceData();
        return response;
    }

    @Override
    public TestInstanceActivitiesResponse editTestActivities(EditTestActivityInfo[] inputs) {
        TestInstanceActivitiesResponse response = new TestInstanceActivitiesResponse();
        response.outputs = new TestInstanceActivitiesOutput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            Node activity = node(inputs[i].testActivity);
            activity.name = inputs[i].activityName;
            updated.add(activity);
            response.outputs[i] = activityOutput(inputs[i].clientId, activity);
        }
        response.srvcData = serviceData();
        return response;
    }

    @Override
    public ServiceData deleteTestActivities(DeleteTestActivityInfo[] inputs) {
        for (DeleteTestActivityInfo input : inputs) {
            delete(node(input.testActivity));
        }
        return serviceData();
    }

    @Override
    public TestActivitySearchResponse getTestActivities(TestActivitySearchCriteria[] inputs) {
        TestActivitySearchResponse response = new TestActivitySearchResponse();
        response.outputs = new TestActivitySearchOutput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            response.outputs[i] = new TestActivitySearchOutput();
            response.outputs[i].clientId = inputs[i].clientId;
            response.outputs[i].testActivities = models(linked(node(inputs[i].testInstance), "TestActivity"));
        }
        response.srvcData = serviceData();
        return response;
    }

    // 2014-12 InstanceManagement

    @Override
    public TestCasesResponse createTestCases(TestCaseInputInfo[] inputs) {
        TestCasesResponse response = new TestCasesResponse();
        response.testCaseResults = new TestCaseResult[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            Node testCase = create("TestCase", inputs[i].testCaseName, inputs[i].steps);
            response.testCaseResults[i] = new TestCaseResult();
            response.testCaseResults[i].clientId = inputs[i].clientId;
            response.testCaseResults[i].testCaseItem = testCase.model();
            response.testCaseResults[i].testCaseRev = create("TestCaseRevision", inputs[i].testCaseName, inputs[i].steps, testCase.model()).model();
        }
        response.srvcData = serviceData();
        return response;
    }

    @Override
    public InstanceManagement.TestStepsResponse getTestSteps(InstanceManagement.TestStepsInputInfo[] inputs) {
        InstanceManagement.TestStepsResponse response = new InstanceManagement.TestStepsResponse();
        response.stepResults = new InstanceManagement.TestStepsResult[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            String steps = node(inputs[i].testObject).steps;
            response.stepResults[i] = new InstanceManagement.TestStepsResult();
            response.stepResults[i].clientId = inputs[i].clientId;
            response.stepResults[i].stepsDescription = steps;
            response.stepResults[i].steps = lines(steps).stream().map(line -> {
                InstanceManagement.TestStepInfo step = new InstanceManagement.TestStepInfo();
                step.contents = new TextSegmentOrPlaceMarkInfo[] { new TextSegmentOrPlaceMarkInfo() };
                step.contents[0].elementType = "TextSegment";
                step.contents[0].textSegOrPlaceMarkValue = line;
                return step;
            }).toArray(InstanceManagement.TestStepInfo[]::new);
        }
        response.srvcData = serviceData();
        return response;
    }

    @Override
    public BOMLineCloneStableIdChainResponse getBOMLinesFromCloneStableIdChain(BOMLineCloneStableIdChainInputInfo[] inputs) {
        BOMLineCloneStableIdChainResponse response = new BOMLineCloneStableIdChainResponse();
        response.bomLinesOutput = new BOMLineCloneStableIdChainOutput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            Node bomWindow = node(inputs[i].bomWindow);
            response.bomLinesOutput[i] = new BOMLineCloneStableIdChainOutput();
            response.bomLinesOutput[i].clientId = inputs[i].clientId;
            response.bomLinesOutput[i].bomLines = models(Arrays.stream(inputs[i].cloneStableIdChain.split("/"))
                    .map(store::get).filter(bomWindow.links::contains).collect(Collectors.toList()));
        }
        response.srvcData = serviceData();
        return response;
    }

    // 2014-12 ActivityManagement

    @Override
    public TestResultsResponse getTestResults(TestResultsInputInfo[] inputs) {
        TestResultsResponse response = new TestResultsResponse();
        response.testResultsOutput = new TestResultsOutput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            ModelObject target = inputs[i].testActivity != null ? inputs[i].testActivity : inputs[i].testInstance;
            response.testResultsOutput[i] = new TestResultsOutput();
            response.testResultsOutput[i].clientId = inputs[i].clientId;
            response.testResultsOutput[i].testResults = models(linked(node(target), "TestResult"));
        }
        response.srvcData = serviceData();
        return response;
    }

    // 2015-03 InstanceManagement

    @Override
    public TestInstancesSearchResponse getTestInstances(TestInstancesSearchCriteria[] criterias) {
        TestInstancesSearchResponse response = new TestInstancesSearchResponse();
        for (TestInstancesSearchCriteria criteria : criterias) {
            response.resultMap.put(criteria.clientId, testInstances(criteria.testCase, criteria.searchScope, criteria.executionScope)
                    .stream().map(instance -> {
                        TestInstancesSearchResult result = new TestInstancesSearchResult();
                        result.testInstance = instance.model();
                        result.activities = models(linked(instance, "TestActivity"));
                        return result;
                    }).toArray(TestInstancesSearchResult[]::new));
        }
        response.srvcData = serviceData();
        return response;
    }

    /** Sets the steps text, a line per step, where steps are given, and links the related objects. */
    private void relate(Node node, InstanceManagement.TestStepInfo[] steps, Map<String, ModelObject[]> primaryRelations,
            Map<String, ModelObject[]> secondaryRelations, ModelObject... links) {
        if (steps.length > 0) {
            node.steps = Arrays.stream(steps).map(step -> Arrays.stream(step.contents)
                    .map(content -> content.textSegOrPlaceMarkValue).collect(Collectors.joining()))
                    .collect(Collectors.joining("\n"));
        }
        List<ModelObject> related = new ArrayList<>(Arrays.asList(links));
        primaryRelations.values().forEach(objects -> related.addAll(Arrays.asList(objects)));
        secondaryRelations.values().forEach(objects -> related.addAll(Arrays.asList(objects)));
        related.forEach(object -> link(node, node(object)));
    }

    @Override
    public CreateObjectsResponse createObjects(CreateObjectInfo[] inputs) {
        CreateObjectsResponse response = new CreateObjectsResponse();
        for (CreateObjectInfo input : inputs) {
            Node node = create(input.typeName, input.objectName, "");
            relate(node, input.testSteps, input.primaryRelations, input.secondaryRelations,
                    input.testCase, input.assignedToLine, input.executionScopeLine, input.referenceBOMWindow);
            response.resultMap.put(input.clientId, node.model());
        }
        response.srvcData = serviceData();
        return response;
    }

    @Override
    public ServiceData editObjects(EditObjectInfo[] inputData) {
        for (EditObjectInfo input : inputData) {
            Node node = node(input.objectToEdit);
            relate(node, input.testSteps, input.primaryRelations, input.secondaryRelations,
                    input.testCase, input.assignedToLine, input.executionScopeLine, input.referenceBOMWindow);
            updated.add(node);
        }
        return serviceData();
    }

    // 2015-10 InstanceManagement

    @Override
    public com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsResponse getTestSteps(
            com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo[] inputs) {
        com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsResponse response =
                new com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsResponse();
        response.stepResults = new com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsResult[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            response.stepResults[i] = new com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsResult();
            response.stepResults[i].clientId = inputs[i].clientId;
            response.stepResults[i].steps = lines(node(inputs[i].testObject).steps).stream().map(line -> {
                com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepInfo step =
                        new com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepInfo();
                step.contents = new TextSegmentOrPlaceholderInfo[] { new TextSegmentOrPlaceholderInfo() };
                step.contents[0].elementType = "TextSegment";
                step.contents[0].uiValue = line;
                return step;
            }).toArray(com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepInfo[]::new);
        }
        response.srvcData = serviceData();
        return response;
    }
}
