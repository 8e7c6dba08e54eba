/*
 * Carries each instance-management operation to the server through the connection's Sender and
 * returns the reply cast to the declared type. Each of the five operations repeats one sequence:
 * push a request id, mark a Monitor start under the stub's full method name, and wrap the input
 * array as the only parameter. It then calls invoke3 with the port name, operation string and
 * InstanceManagement.class. Afterward it empties the client data model unless
 * OPT_CACHE_MODEL_OBJECTS equals "true", marks the end, and pops the request id in finally. Three
 * operations are marked deprecated but still send requests the same way.
 */
package com.tm0.services.loose.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;
import com.tm0.services.loose.testmanagement._2014_06.InstanceManagement;

/**
 * REST binding implementation of the instance management service.
 */
public class InstanceManagementRestBindingStub extends InstanceManagementService {
    /**
     * Shared by all five invoke3 calls; only the operation string, Monitor label and cast type
     * vary between the methods.
     */
    static final String INSTANCEMANAGEMENT_201406_PORT_NAME = "TestManagement-2014-06-InstanceManagement";

    /**
     * Both fields are set once in the constructor and read by every operation; the stub keeps no
     * other state.
     */
    private Sender  restSender  = null;
    private Connection localConnection = null;

    /**
     * Takes the connection's Sender up front; the connection itself stays for reading options and
     * clearing its client data model.
     */
    public InstanceManagementRestBindingStub( Connection connection ) {

        localConnection = connection;
        restSender = connection.getSender();
    }

    // Service operations

    /**
     * Creates test instances.
     * @return TestInstancesResponse Output response for createTestInstances operation.
     */
    @Deprecated
    public TestInstancesResponse createTestInstances(TestInstanceInfo[] inputs ) {

        try {
            // Because the push sits inside try, popRequestId in finally runs on every exit, even
            // when invoke3 or the option check throws.
            restSender.pushRequestId();

            // start timing the request

            Monitor.markStart("com.tm0.services.loose.testmanagement.InstanceManagementRestBindingStub.createTestInstances");

            // The inputs array is passed as one element, not spread, so an array of any length,
            // including zero, travels as the single parameter.
            Object[] params = new Object[1];
            params[0] = inputs;

            // The generic Object reply is cast to TestInstancesResponse; another runtime type
            // would throw ClassCastException here, and the finally block would still pop the
            // request id.
            TestInstancesResponse response = (TestInstancesResponse)
              restSender.invoke3(INSTANCEMANAGEMENT_201406_PORT_NAME, "createTestInstances", params, InstanceManagement.class);

        // The comparison is exact: an option value of "true" keeps cached objects, while "True" or
        // "false" clears all of them after this call.
        if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
            localConnection.getClientDataModel().removeAllObjects();
        }

            // The label matches markStart character for character, so renaming the method means
            // updating both strings.
            Monitor.markEnd("com.tm0.services.loose.testmanagement.InstanceManagementRestBindingStub.createTestInstances");

            return response;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Creates test instances from templates.
     * @return TestInstancesResponse Output response for createTestInstancesFromTemplate operation.
     */
    @Deprecated
    public TestInstancesResponse createTestInstancesFromTemplate(TestInstanceTemplateInfo[] inputs ) {

        try {
            restSender.pushRequestId();

            // start timing the request

            Monitor.markStart("com.tm0.services.loose.testmanagement.InstanceManagementRestBindingStub.createTestInstancesFromTemplate");

            Object[] params = new Object[1];
            params[0] = inputs;

            // Template-based creation shares the TestInstancesResponse type with
            // createTestInstances and editTestInstances.
            TestInstancesResponse response = (TestInstancesResponse)
              restSender.invoke3(INSTANCEMANAGEMENT_201406_PORT_NAME, "createTestInstancesFromTemplate", params, InstanceManagement.class);

        if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
            localConnection.getClientDataModel().removeAllObjects();
        }

            Monitor.markEnd("com.tm0.services.loose.testmanagement.InstanceManagementRestBindingStub.createTestInstancesFromTemplate");

            return response;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Deletes test instances.
     * @return ServiceData Output response for deleteTestInstances operation.
     */
    public ServiceData deleteTestInstances(ModelObject[] inputs ) {

        try {
            restSender.pushRequestId();

            // start timing the request

            Monitor.markStart("com.tm0.services.loose.testmanagement.InstanceManagementRestBindingStub.deleteTestInstances");

            Object[] params = new Object[1];
            params[0] = inputs;

            // Deletion takes the instances themselves as ModelObject references and returns only
            // ServiceData, with no per-input records.
            ServiceData response = (ServiceData)
              restSender.invoke3(INSTANCEMANAGEMENT_201406_PORT_NAME, "deleteTestInstances", params, InstanceManagement.class);

        if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
            localConnection.getClientDataModel().removeAllObjects();
        }

            Monitor.markEnd("com.tm0.services.loose.testmanagement.InstanceManagementRestBindingStub.deleteTestInstances");

            return response;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Edits test instances.
     * @return TestInstancesResponse Output response for editTestInstances operation.
     */
    @Deprecated
    public TestInstancesResponse editTestInstances(EditTestInstanceInfo[] inputs ) {

        try {
            restSender.pushRequestId();

            // start timing the request

            Monitor.markStart("com.tm0.services.loose.testmanagement.InstanceManagementRestBindingStub.editTestInstances");

            Object[] params = new Object[1];
            params[0] = inputs;

            // EditTestInstanceInfo here resolves through the implemented InstanceManagement
            // interface, not the internal record of the same name with its own editTestInstances.
            TestInstancesResponse response = (TestInstancesResponse)
              restSender.invoke3(INSTANCEMANAGEMENT_201406_PORT_NAME, "editTestInstances", params, InstanceManagement.class);

        if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
            localConnection.getClientDataModel().removeAllObjects();
        }

            Monitor.markEnd("com.tm0.services.loose.testmanagement.InstanceManagementRestBindingStub.editTestInstances");

            return response;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Searches for test instances matching the given criteria.
     * @return TestInstanceSearchResponse Output response for getTestInstances operation.
     */
    public TestInstanceSearchResponse getTestInstances(TestInstanceSearchCriteria[] inputs ) {

        try {
            restSender.pushRequestId();

            // start timing the request

            Monitor.markStart("com.tm0.services.loose.testmanagement.InstanceManagementRestBindingStub.getTestInstances");

            Object[] params = new Object[1];
            params[0] = inputs;

            // Search replies are cast to TestInstanceSearchResponse; with caching off, the data
            // model is emptied after searches too.
            TestInstanceSearchResponse response = (TestInstanceSearchResponse)
              restSender.invoke3(INSTANCEMANAGEMENT_201406_PORT_NAME, "getTestInstances", params, InstanceManagement.class);

        if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
            localConnection.getClientDataModel().removeAllObjects();
        }

            Monitor.markEnd("com.tm0.services.loose.testmanagement.InstanceManagementRestBindingStub.getTestInstances");

            return response;
        }
        finally {
            restSender.popRequestId();
        }
    }

}
