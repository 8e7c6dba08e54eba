/*
 * Declares the client side of the 2014-06 test instance operations: create directly or from a
 * template, edit, delete and search. Each call takes an array of request structures whose clientId
 * is echoed in the output at the same index. Create, create-from-template and edit all return
 * TestInstancesResponse, so one output type carries a created, copied or edited instance back.
 * Constructors set strings to empty and object references to null, and the search response starts
 * with zero outputs. Delete takes bare objects rather than request structures and answers with
 * ServiceData alone.
 */
package com.tm0.services.loose.testmanagement._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://tm0.com/Schemas/TestManagement/2014-06/InstanceManagement")
public interface InstanceManagement
{
	/**
	 * Full description of a new instance; owningObject ties it to a parent, which a later search
	 * by searchScope uses to find it.
	 */
	public static class TestInstanceInfo {
		public String clientId;
		public String testName;
		public String testType;
		public String executionSystem;
		public String executionScope;
		public String testSteps;
		public ModelObject owningObject;
		public String owningUserName;
		public TestInstanceInfo() {
			clientId = "";
			testName = "";
			testType = "";
			executionSystem = "";
			executionScope = "";
			testSteps = "";
			owningObject = null;
			owningUserName = "";
		}
	}
	/**
	 * Copies the template instance under a new name and owner, so only these fields need to be
	 * set.
	 */
	public static class TestInstanceTemplateInfo {
		public String clientId;
		public ModelObject template;
		public String testName;
		public ModelObject owningObject;
		public TestInstanceTemplateInfo() {
			clientId = "";
			template = null;
			testName = "";
			owningObject = null;
		}
	}
	/**
	 * Fields left empty are expected to keep their current value: an edit that sets only the steps
	 * keeps the old name.
	 */
	public static class EditTestInstanceInfo {
		public String clientId;
		public ModelObject testInstance;
		public String testName;
		public String testType;
		public String executionSystem;
		public String executionScope;
		public String testSteps;
		public EditTestInstanceInfo() {
			clientId = "";
			testInstance = null;
			testName = "";
			testType = "";
			executionSystem = "";
			executionScope = "";
			testSteps = "";
		}
	}
	public static class TestInstanceOutput {
		public String clientId;
		public ModelObject testInstance;
		public TestInstanceOutput() {
			clientId = "";
			testInstance = null;
		}
	}
	public static class TestInstancesResponse {
		public TestInstanceOutput[] outputs;
		public ServiceData srvcData;
		public TestInstancesResponse() {
			outputs = new TestInstanceOutput[0];
		}
	}
	/**
	 * Either field can narrow the search; with only searchScope set, the instances owned by that
	 * object are returned.
	 */
	public static class TestInstanceSearchCriteria {
		public String clientId;
		public ModelObject searchScope;
		public ModelObject testCase;
		public TestInstanceSearchCriteria() {
			clientId = "";
			searchScope = null;
			testCase = null;
		}
	}
	public static class TestInstanceSearchOutput {
		public String clientId;
		public ModelObject[] testInstances;
		public TestInstanceSearchOutput() {
			clientId = "";
			testInstances = new ModelObject[0];
		}
	}
	public static class TestInstanceSearchResponse {
		public TestInstanceSearchOutput[] outputs;
		public ServiceData srvcData;
		public TestInstanceSearchResponse() {
			outputs = new TestInstanceSearchOutput[0];
		}
	}

	@Deprecated
	@InputParam(names={"inputs"}) public TestInstancesResponse createTestInstances(TestInstanceInfo[] inputs);

	@Deprecated
	@InputParam(names={"inputs"}) public TestInstancesResponse createTestInstancesFromTemplate(TestInstanceTemplateInfo[] inputs);

	@Deprecated
	@InputParam(names={"inputs"}) public TestInstancesResponse editTestInstances(EditTestInstanceInfo[] inputs);

	/**
	 * Takes the instances themselves with no clientId, so the deleted UIDs in the ServiceData are
	 * the only per-object result.
	 */
	@InputParam(names={"inputs"}) public ServiceData deleteTestInstances(ModelObject[] inputs);

	@InputParam(names={"inputs"}) public TestInstanceSearchResponse getTestInstances(TestInstanceSearchCriteria[] inputs);
}
