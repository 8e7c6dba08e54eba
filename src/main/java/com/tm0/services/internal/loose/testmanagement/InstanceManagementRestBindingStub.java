package com.tm0.services.internal.loose.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;
import com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement;

/**
 * The stub implementation of the InstanceManagement web interface for REST protocol.
 *
 */

public class InstanceManagementRestBindingStub extends InstanceManagementService {
	// The service port names for different versions and types
	static final String INSTANCEMANAGEMENT_201412_PORT_NAME = "Internal-TestManagement-2014-12-InstanceManagement";
	/**
	 * Operations added in 2015-03 are sent to this port; those left from 2014-12 keep using the
	 * older port name.
	 */
	static final String INSTANCEMANAGEMENT_201503_PORT_NAME = "Internal-TestManagement-2015-03-InstanceManagement";
	/**
	 * Only the newer getTestSteps overload uses this port, so each overload reaches its own server
	 * operation version.
	 */
	static final String INSTANCEMANAGEMENT_201510_PORT_NAME = "Internal-TestManagement-2015-10-InstanceManagement";
	
	private Connection localConnection;
	/**
	 * Taken once from the connection in the constructor and shared by every operation of this
	 * stub.
	 */
	private Sender restSender; 

	public InstanceManagementRestBindingStub(Connection connection) {
		this.localConnection = connection;
        this.restSender = connection.getSender();
	}

	/**
	* Creates Test Case objects for a given flag that specifies Link To Requirement, and copies the
	* custom properties of the requirement object to the test cases. It returns the created test
	* case objects and the requirement the test case is linked to as well as reference objects of
	* the test objects.
	* @param data
	*            Contains the TestCaseInputInfo[]
	* @return TestCasesResponse
	* 			  Returns TestCaseData[] and ServiceData
	*/
	public TestCasesResponse createTestCases (TestCaseInputInfo[] data)
	{
		try {
			// The request id is pushed before any work and popped in finally, keeping the sender's
			// id stack balanced on both success and failure.
			restSender.pushRequestId();

			 Monitor.markStart("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.createTestCases");

			 Object[] items = new Object[] { data };
			 // Inputs are wrapped as a single element so the array reaches the server as one
			 // argument.
			 TestCasesResponse results =  (TestCasesResponse)restSender.invoke3(INSTANCEMANAGEMENT_201412_PORT_NAME, "createTestCases", items, InstanceManagement.class);
			 		// If the server did not enable model object management
	          		// we need to empty the client data model
					if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
						localConnection.getClientDataModel().removeAllObjects();
					
					 // Timing ends only on the success path; an exception leaves the start mark
					 // without an end mark.
					 Monitor.markEnd("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.createTestCases");
					 return results;
	            
        } finally {
            restSender.popRequestId();
        }
	}
	
	/**
	* Creates Test Instance objects for Test Case object.
	* It returns the vector of created Test Instance objects and reference objects.
	* @param data
	*            Contains TestInstFromTestCaseInfo[]
	* @return TestInstancesResponse
	*/
	public com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.TestInstancesResponse createTestInstancesFromTestCase(TestInstFromTestCaseInfo[] data)
	{
		try {
			restSender.pushRequestId();

			 Monitor.markStart("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.createTestInstancesFromTestCase");
			 Object[] items = new Object[] { data };
			 // The return type comes from the 2014_06 public interface, yet the call is routed
			 // through the 2014-12 internal port and interface class.
			 com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.TestInstancesResponse results = (com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.TestInstancesResponse) restSender.invoke3(INSTANCEMANAGEMENT_201412_PORT_NAME, "createTestInstancesFromTestCase", items, InstanceManagement.class);
					// If the server did not enable model object management
		          		// we need to empty the client data model
						if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
							localConnection.getClientDataModel().removeAllObjects();			
						
						 Monitor.markEnd("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.createTestInstancesFromTestCase");
						 return results;
            
        } finally {
            restSender.popRequestId();
        }
	}
	
	/**
	* Sets the property values of Test Instance objects which are passed in the input using
	* testCaseTag key. It returns the updated Test Instance objects and its reference objects.
	* @param data
	*            Contains EditTestInstanceInfo[]
	* @return TestInstancesResponse
	*/
	public com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.TestInstancesResponse editTestInstances (EditTestInstanceInfo[] data)
	{
		try {
			restSender.pushRequestId();

			 Monitor.markStart("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.editTestInstances");
			 Object[] items = new Object[] { data };
			 // Same 2014-12 port and interface as creation; only the operation name differs.
			 com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.TestInstancesResponse results = (com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.TestInstancesResponse) restSender.invoke3(INSTANCEMANAGEMENT_201412_PORT_NAME, "editTestInstances", items, InstanceManagement.class);
					// If the server did not enable model object management
		          		// we need to empty the client data model
						if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
							localConnection.getClientDataModel().removeAllObjects();
				
						 Monitor.markEnd("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.editTestInstances");
							return results;
            
        } finally {
            restSender.popRequestId();
        }
	}
	
	/**
	* Get BOMLine object from BOMLineClones using StabeID in BOMLineClones. This service returns
	* BOMLine object in a map form for specified StabeIDs. It also returns reference objects of
	* BOMLine if specified in inputs.
	* @param data
	*            Contains BOMLineCloneStableIdChainInputInfo[]
	* @return BOMLineCloneStableIdChainResponse
	* 		Returns BOMLinesAndReferences[]
	*/
	public BOMLineCloneStableIdChainResponse getBOMLinesFromCloneStableIdChain(BOMLineCloneStableIdChainInputInfo[] data)
	{
		try {
			restSender.pushRequestId();

			 Monitor.markStart("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.getBOMLinesFromCloneStableIdChain");
			 Object[] items = new Object[] { data };
			 // Routed through the 2014-12 port with the same single-argument wrapping as the other
			 // operations.
			 BOMLineCloneStableIdChainResponse results = (BOMLineCloneStableIdChainResponse) restSender.invoke3(INSTANCEMANAGEMENT_201412_PORT_NAME, "getBOMLinesFromCloneStableIdChain", items, InstanceManagement.class);
					// If the server did not enable model object management
		          		// we need to empty the client data model
						if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
							localConnection.getClientDataModel().removeAllObjects();
				
						 Monitor.markEnd("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.getBOMLinesFromCloneStableIdChain");
						 return results;
            
        } finally {
            restSender.popRequestId();
        }
	}
	
	/**
	* Gets Test Step objects and its reference objects values. Argument specifies the Tag of Source
	* Test Case Line or Test Instance Line object type, and flag for viewReference. It returns
	* vector of Test Step object and its reference objects.
	* @deprecated This operation is deprecated. Use the 2015.10 version of getTestSteps instead.
	*
	* @param data
	*            Contains TestStepsInputInfo[]
	* @return TestStepsResponse
	*		Returns TestStepsData[], ServiceData
	*/
	@Deprecated
	public InstanceManagement.TestStepsResponse getTestSteps (InstanceManagement.TestStepsInputInfo[] data)
	{
		try {
			restSender.pushRequestId();

			 // Both getTestSteps overloads record under the same monitor name, so their timings
			 // cannot be told apart by name.
			 Monitor.markStart("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.getTestSteps");
			 Object[] items = new Object[] { data };
			 // The deprecated overload still uses the 2014-12 port and interface, while the
			 // 2015-10 overload below uses the newer ones.
			 InstanceManagement.TestStepsResponse results = (InstanceManagement.TestStepsResponse) restSender.invoke3(INSTANCEMANAGEMENT_201412_PORT_NAME, "getTestSteps", items, InstanceManagement.class);
				// If the server did not enable model object management
	          		// we need to empty the client data model
					if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
						localConnection.getClientDataModel().removeAllObjects();
			
					 Monitor.markEnd("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.getTestSteps");
					 return results;
            
        } finally {
            restSender.popRequestId();
        }
	}

	/**
     * Creates any type of objects other than Testset. An object will be one of the following types: Test Area,
     * Test Case, Test Step, Test Result, Test Instance Line, Test Set Row and Test Execution Record. You must have a valid link to create the new entry on
     * the objects except for Test Instance Line. The client needs to provide the name for the newly created object.
     * 
	 * @param data
	 * 			The list of objects to be created.
	 * 
	 * @return The list of newly created objects plus return status.
	 */
	public CreateObjectsResponse createObjects(CreateObjectInfo[] data) {
		try {
			restSender.pushRequestId();

			 Monitor.markStart("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.createObjects");
			 Object[] items = new Object[] { data };
			 // The 2015-03 port is paired with the 2015-03 interface class; pairing it with the
			 // 2014-12 class would name a different operation set.
			 CreateObjectsResponse results = (CreateObjectsResponse) restSender.invoke3(INSTANCEMANAGEMENT_201503_PORT_NAME, "createObjects", items, com.tm0.services.internal.loose.testmanagement._2015_03.InstanceManagement.class);
			// If the server did not enable model object management
			// we need to empty the client data model
			if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
				localConnection.getClientDataModel().removeAllObjects();
			
			 Monitor.markEnd("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.createObjects");
			 return results;
        } finally {
            restSender.popRequestId();
        }
	}

    /**
     * Sets the property values for any kind of object other than Testset. An object needs to be one of the following
     * types: Test Area, Test Case, Test Step, Test Result, Test Instance Line, Test Set Row and Test Execution Record.
     *
     * @param data
     *            The list of information of the objects to be edited.
     *
     * @return The return status of the operation. ServiceData containing the updated objects.
     */
	public ServiceData editObjects(EditObjectInfo[] data){
		try {
			restSender.pushRequestId();

			 Monitor.markStart("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.editObjects");
			 Object[] items = new Object[] { data };
			 // The result is cast straight to ServiceData because this operation returns no
			 // wrapping response object.
			 ServiceData results = (ServiceData) restSender.invoke3(INSTANCEMANAGEMENT_201503_PORT_NAME, "editObjects", items, com.tm0.services.internal.loose.testmanagement._2015_03.InstanceManagement.class);
				// If the server did not enable model object management
	          		// we need to empty the client data model
					if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
						localConnection.getClientDataModel().removeAllObjects();
			
					 Monitor.markEnd("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.editObjects");
						return results;
            
        } finally {
            restSender.popRequestId();
        }
	}
	
	/**
     * Gets a list of Test Instance objects and the Test Case objects linked to the Test Instance. The client provides
     * one or more search criteria.
     *
     * @param inData
     *            The list of information of the objects to be searched.
     *
     * @return The Test Instance objects linked to Product items. Return status and reference objects of the test
     *         objects. Test Case objects linked to the Test Instance object. Return status and reference objects of the
     *         test objects.
     */
	public TestInstancesSearchResponse getTestInstances(TestInstancesSearchCriteria[] inData){
		try {
			restSender.pushRequestId();

			 Monitor.markStart("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.getTestInstances");
			 Object[] items = new Object[] { inData };
			 // The parameter is named inData, but it is wrapped the same way as the data argument
			 // elsewhere.
			 TestInstancesSearchResponse results = (TestInstancesSearchResponse) restSender.invoke3(INSTANCEMANAGEMENT_201503_PORT_NAME, "getTestInstances", items, com.tm0.services.internal.loose.testmanagement._2015_03.InstanceManagement.class);
				// If the server did not enable model object management
	          		// we need to empty the client data model
					if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
						localConnection.getClientDataModel().removeAllObjects();
			
					 Monitor.markEnd("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.getTestInstances");
					 return results;
            
        } finally {
            restSender.popRequestId();
        }
	}

    /**
     * Gets Test Step objects and its reference objects values. Argument specifies the Tag of Source Test Case Line or
     * Test Instance Line object type, and flag for viewReference. It returns vector of Test Step object and its
     * reference objects.
     *
     * @param data
     *            Contains TestStepsInputInfo data.
     *
     * @return TestStepsResponse Returns TestStepsData, ServiceData.
     */
	public com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsResponse getTestSteps( com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo[] data){
		try {
			restSender.pushRequestId();

			 Monitor.markStart("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.getTestSteps");
			 Object[] items = new Object[] { data };
			 // Uses the 2015-10 port and interface; the input and response types come from the
			 // 2015_10 package, not the older InstanceManagement types.
			 com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsResponse results = (com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsResponse) restSender.invoke3(INSTANCEMANAGEMENT_201510_PORT_NAME, "getTestSteps", items, com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.class);
				// If the server did not enable model object management
	          		// we need to empty the client data model
					if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
						localConnection.getClientDataModel().removeAllObjects();
				
					 // The cache check runs before this line on every path, so the client data
					 // model is already cleared when the caller gets results.
					 Monitor.markEnd("com.tm0.services.internal.loose.testmanagement.InstanceManagementRestBindingStub.getTestSteps");
					 return results;
            
        } finally {
            restSender.popRequestId();
        }
	}
}
