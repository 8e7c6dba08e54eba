/*
 * Sends each activity-management operation over the connection's Sender and returns the reply cast
 * to the declared type. Each of the four operations follows one sequence: push a request id, start
 * a Monitor mark, pack the input array into a one-element parameter array, and call invoke3 with
 * the port name and operation name. After the call it clears the client data model unless the
 * connection's OPT_CACHE_MODEL_OBJECTS option is "true", ends the mark, and pops the request id in
 * finally. The Sender and Connection are set once in the constructor and shared by all four
 * operations.
 */
package com.tm0.services.loose.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;
import com.tm0.services.loose.testmanagement._2014_06.ActivityManagement;

/**
 * REST binding implementation of the activity management service.
 */
public class ActivityManagementRestBindingStub extends ActivityManagementService {
    /**
     * Passed to every invoke3 call in this stub; only the operation string, Monitor label and cast
     * type differ between methods.
     */
    static final String ACTIVITYMANAGEMENT_201406_PORT_NAME = "TestManagement-2014-06-ActivityManagement";

    /**
     * Both fields are set once by the constructor and only read afterward.
     */
    private Sender  restSender  = null;
    private Connection localConnection = null;

    /**
     * Keeps the connection for option lookup and data-model access, and takes its Sender once so
     * each call reuses it.
     */
    public ActivityManagementRestBindingStub( Connection connection ) {

        localConnection = connection;
        restSender = connection.getSender();
    }

    // Service operations

    /**
     * Creates test activities.
     * @return TestInstanceActivitiesResponse Output response for createTestActivities operation.
     */
    public TestInstanceActivitiesResponse createTestActivities(CreateTestActivityInfo[] inputs ) {

        try {
            // The push sits inside try, so popRequestId in finally runs on every exit, including
            // an exception from invoke3 or from the cache check.
            restSender.pushRequestId();

            // start timing the request

            Monitor.markStart("com.tm0.services.loose.testmanagement.ActivityManagementRestBindingStub.createTestActivities");

            // invoke3 takes arguments positionally; the single slot holds the inputs array for the
            // operation's one parameter.
            Object[] params = new Object[1];
            params[0] = inputs;

            // The reply comes back as Object and is cast to the declared return type; a different
            // runtime type would raise ClassCastException here, and finally would still pop the
            // request id.
            TestInstanceActivitiesResponse response = (TestInstanceActivitiesResponse)
              restSender.invoke3(ACTIVITYMANAGEMENT_201406_PORT_NAME, "createTestActivities", params, ActivityManagement.class);

        // equals is exact and case-sensitive, so an option value of "TRUE" or "false" empties the
        // client data model after the call just as any value other than "true" does.
        if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
            localConnection.getClientDataModel().removeAllObjects();
        }

            // Uses the same full label string as markStart, so renaming the method means changing
            // both strings.
            Monitor.markEnd("com.tm0.services.loose.testmanagement.ActivityManagementRestBindingStub.createTestActivities");

            return response;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Deletes test activities.
     * @return ServiceData Output response for deleteTestActivities operation.
     */
    public ServiceData deleteTestActivities(DeleteTestActivityInfo[] inputs ) {

        try {
            restSender.pushRequestId();

            // start timing the request

            Monitor.markStart("com.tm0.services.loose.testmanagement.ActivityManagementRestBindingStub.deleteTestActivities");

            Object[] params = new Object[1];
            params[0] = inputs;

            // Deletion follows the same sequence, but the reply is only a ServiceData with no
            // per-input records.
            ServiceData response = (ServiceData)
              restSender.invoke3(ACTIVITYMANAGEMENT_201406_PORT_NAME, "deleteTestActivities", params, ActivityManagement.class);

        if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
            localConnection.getClientDataModel().removeAllObjects();
        }

            Monitor.markEnd("com.tm0.services.loose.testmanagement.ActivityManagementRestBindingStub.deleteTestActivities");

            return response;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Edits test activities.
     * @return TestInstanceActivitiesResponse Output response for editTestActivities operation.
     */
    public TestInstanceActivitiesResponse editTestActivities(EditTestActivityInfo[] inputs ) {

        try {
            restSender.pushRequestId();

            // start timing the request

            Monitor.markStart("com.tm0.services.loose.testmanagement.ActivityManagementRestBindingStub.editTestActivities");

            Object[] params = new Object[1];
            params[0] = inputs;

            // Editing returns the same TestInstanceActivitiesResponse type as
            // createTestActivities.
            TestInstanceActivitiesResponse response = (TestInstanceActivitiesResponse)
              restSender.invoke3(ACTIVITYMANAGEMENT_201406_PORT_NAME, "editTestActivities", params, ActivityManagement.class);

        if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
            localConnection.getClientDataModel().removeAllObjects();
        }

            Monitor.markEnd("com.tm0.services.loose.testmanagement.ActivityManagementRestBindingStub.editTestActivities");

            return response;
        }
        finally {
            restSender.popRequestId();
        }
    }

    /**
     * Searches for test activities matching the given criteria.
     * @return TestActivitySearchResponse Output response for getTestActivities operation.
     */
    public TestActivitySearchResponse getTestActivities(TestActivitySearchCriteria[] inputs ) {

        try {
            restSender.pushRequestId();

            // start timing the request

            Monitor.markStart("com.tm0.services.loose.testmanagement.ActivityManagementRestBindingStub.getTestActivities");

            Object[] params = new Object[1];
            params[0] = inputs;

            TestActivitySearchResponse response = (TestActivitySearchResponse)
              restSender.invoke3(ACTIVITYMANAGEMENT_201406_PORT_NAME, "getTestActivities", params, ActivityManagement.class);

        // With caching off, the data model is emptied after a search as well as after changes.
        if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
            localConnection.getClientDataModel().removeAllObjects();
        }

            Monitor.markEnd("com.tm0.services.loose.testmanagement.ActivityManagementRestBindingStub.getTestActivities");

            return response;
        }
        finally {
            restSender.popRequestId();
        }
    }

}
