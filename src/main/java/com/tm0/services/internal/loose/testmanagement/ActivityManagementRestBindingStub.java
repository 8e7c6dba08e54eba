package com.tm0.services.internal.loose.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;
import com.tm0.services.internal.loose.testmanagement._2014_12.ActivityManagement;

/**
 * The stub implementation of the ActivityManagement web interface for REST protocol.
 */
public class ActivityManagementRestBindingStub extends ActivityManagementService {

	// The name of the service
	static final String ACTIVITYMANAGEMENT_201412_PORT_NAME = "Internal-TestManagement-2014-12-ActivityManagement";
	/**
	 * Kept so each call can read the cache option and clear the client data model after the
	 * response arrives.
	 */
	private Connection localConnection;
	private Sender restSender; 
	
	/**
     * Creates the stub for the given connection.
     * 
     * @param connection The Connection that will be used by this stub.
     */
	public ActivityManagementRestBindingStub(Connection connection) {
		this.localConnection = connection;
        // The sender is read once here, so every call on this stub goes through the sender the
        // connection had at construction time.
        this.restSender = connection.getSender();
	}
	
	/**
	* Gets Test Results object and its reference object values. Argument specifies the Tag of Source
	*	Test Case or Test Instance object type, and flag to identify it a Source Test Case or Test Instance
	* 	and flag for vieReference. It returns vector of Test Results object and its reference objects.
	* @param inputInfo
	*            Contains the TestResultsInputInfo[]
	* @return TestResultsResponse
	* 			  Contains TestResultsData[], ServiceData
	*/
	public TestResultsResponse getTestResults(TestResultsInputInfo[] inputInfo)
	{
		try {
			// Paired with popRequestId in the finally block, so the id is removed even when
			// invoke3 or the cache clearing throws.
			restSender.pushRequestId();

			 Monitor.markStart("com.tm0.services.internal.loose.testmanagement.ActivityManagementRestBindingStub.getTestResults");
			 Object[] items = new Object[]
			 { inputInfo };
			 // The request travels as a one-element array holding the whole input array; the port
			 // name and the 2014-12 interface class select the server operation.
			 TestResultsResponse results = (TestResultsResponse)restSender.invoke3(ACTIVITYMANAGEMENT_201412_PORT_NAME, "getTestResults", items, ActivityManagement.class);
			 	// If the server did not enable model object management
          		// we need to empty the client data model
				if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
					localConnection.getClientDataModel().removeAllObjects();
				
				 // Reached only on success; if anything above throws, markStart has no matching
				 // markEnd.
				 Monitor.markEnd("com.tm0.services.internal.loose.testmanagement.ActivityManagementRestBindingStub.getTestResults");
				 return results;
        } finally {
            restSender.popRequestId();
        }
	}
}
