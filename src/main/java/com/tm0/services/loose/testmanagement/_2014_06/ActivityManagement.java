/*
 * Declares the client side of the 2014-06 test activity operations as an interface whose calls
 * each take an array of request structures and return per-request outputs plus ServiceData.
 * Create, edit and search each reply with an array of outputs; delete returns only ServiceData.
 * Each request carries a clientId, and the tests read the matching output at the same array index
 * with that clientId set. Every structure's constructor sets strings to empty, arrays to length
 * zero and object references to null, so a caller that fills only some fields never leaves a
 * string or array field null.
 */
package com.tm0.services.loose.testmanagement._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://tm0.com/Schemas/TestManagement/2014-06/ActivityManagement")
public interface ActivityManagement
{
	/**
	 * One activity to add to the given test instance under the given name; in the tests, the
	 * matching output echoes the instance and holds the new activity at testActivities[0].
	 */
	public static class CreateTestActivityInfo {
		public String clientId;
		public ModelObject testInstance;
		public String activityName;
		public CreateTestActivityInfo() {
			clientId = "";
			testInstance = null;
			activityName = "";
		}
	}
	public static class EditTestActivityInfo {
		public String clientId;
		public ModelObject testActivity;
		public String activityName;
		public EditTestActivityInfo() {
			clientId = "";
			testActivity = null;
			activityName = "";
		}
	}
	public static class DeleteTestActivityInfo {
		public String clientId;
		public ModelObject testActivity;
		public DeleteTestActivityInfo() {
			clientId = "";
			testActivity = null;
		}
	}
	public static class TestActivitySearchCriteria {
		public String clientId;
		public ModelObject testInstance;
		public TestActivitySearchCriteria() {
			clientId = "";
			testInstance = null;
		}
	}
	/**
	 * Output shared by create and edit: the owning test instance and the activities the request
	 * produced, which the tests read from index zero.
	 */
	public static class TestInstanceActivitiesOutput {
		public String clientId;
		public ModelObject testInstance;
		public ModelObject[] testActivities;
		public TestInstanceActivitiesOutput() {
			clientId = "";
			testInstance = null;
			testActivities = new ModelObject[0];
		}
	}
	/**
	 * srvcData has no default and stays null until a response is filled in.
	 */
	public static class TestInstanceActivitiesResponse {
		public TestInstanceActivitiesOutput[] outputs;
		public ServiceData srvcData;
		public TestInstanceActivitiesResponse() {
			outputs = new TestInstanceActivitiesOutput[0];
		}
	}
	public static class TestActivitySearchOutput {
		public String clientId;
		public ModelObject[] testActivities;
		public TestActivitySearchOutput() {
			clientId = "";
			testActivities = new ModelObject[0];
		}
	}
	public static class TestActivitySearchResponse {
		public TestActivitySearchOutput[] outputs;
		public ServiceData srvcData;
		public TestActivitySearchResponse() {
			outputs = new TestActivitySearchOutput[0];
		}
	}

	/**
	 * Create and edit share one response type, so callers read both through
	 * TestInstanceActivitiesOutput.
	 */
	@InputParam(names={"inputs"}) public TestInstanceActivitiesResponse createTestActivities(CreateTestActivityInfo[] inputs);

	@InputParam(names={"inputs"}) public TestInstanceActivitiesResponse editTestActivities(EditTestActivityInfo[] inputs);

	/**
	 * Deletion returns no per-request outputs; callers read the removed objects from the deleted
	 * UIDs of the ServiceData.
	 */
	@InputParam(names={"inputs"}) public ServiceData deleteTestActivities(DeleteTestActivityInfo[] inputs);

	@InputParam(names={"inputs"}) public TestActivitySearchResponse getTestActivities(TestActivitySearchCriteria[] inputs);
}
