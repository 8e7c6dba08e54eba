/*
 * Declares a client-side contract for searching, creating and editing test objects through generic
 * records. Search criteria combine fixed object filters with typed property maps, and results come
 * back as arrays grouped under string keys in one map. CreateObjectInfo and EditObjectInfo share
 * the same property and relation maps. Creation names a type and an object name, while editing
 * names an existing object. Both reuse the TestStepInfo built from TextSegmentOrPlaceMarkInfo
 * rather than the placeholder-based one, so step content here is made of text segments or place
 * marks.
 */
package com.tm0.services.internal.loose.testmanagement._2015_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://tm0.com/Schemas/Internal/TestManagement/2015-03/InstanceManagement")
public interface InstanceManagement
{
	/**
	 * Each criteria record is one search; searchScope, executionScope and testCase filter by
	 * object and start null.
	 */
	public static class TestInstancesSearchCriteria {
		public String clientId;
		public ModelObject searchScope;
		public ModelObject executionScope;
		public ModelObject testCase;
		/**
		 * searchDate is the only field the constructor leaves unset, so it starts null, while
		 * searchDateOperator starts as an empty string.
		 */
		public Calendar searchDate;
		public String searchDateOperator;
		public String resultStatus;
		public ModelObject[] referredObjects;
		/**
		 * Property filters are split by value type into six maps keyed by string, each value an
		 * array so one key can carry several values; all six start empty.
		 */
		public Map< String, boolean[] > boolProps;
		public Map< String, java.util.Calendar[] > dateProps;
		public Map< String, double[] > doubleProps;
		public Map< String, int[] > intProps;
		public Map< String, ModelObject[] > objectProps;
		public Map< String, String[] > stringProps;
		public TestInstancesSearchCriteria() {
			clientId = "";
			searchScope = null;
			executionScope = null;
			testCase = null;
			searchDateOperator = "";
			resultStatus = "";
			referredObjects = new ModelObject[0];
			boolProps = new HashMap< String, boolean[] >();
			dateProps = new HashMap< String, java.util.Calendar[] >();
			doubleProps = new HashMap< String, double[] >();
			intProps = new HashMap< String, int[] >();
			objectProps = new HashMap < String, ModelObject[] > ();
			stringProps = new HashMap< String, String[] >();
		}
	}

	/**
	 * One found instance with its assignee, its execution scope and its activities; activities
	 * defaults to an empty array.
	 */
	public static class TestInstancesSearchResult {
		public ModelObject testInstance;
		public ModelObject assignedTo;
		public ModelObject executionScope;
		public ModelObject[] activities;
		public TestInstancesSearchResult() {
			testInstance = null;
			assignedTo = null;
			executionScope = null;
			activities = new ModelObject[0];
		}
	}
	/**
	 * resultMap groups result arrays under string keys; srvcData is not set by the constructor and
	 * starts null.
	 */
	public static class TestInstancesSearchResponse {
		public ServiceData srvcData;
		public Map< String, TestInstancesSearchResult[] > resultMap;
		public TestInstancesSearchResponse() {
			resultMap = new HashMap< String, TestInstancesSearchResult[] >();
		}
	}
	/**
	 * Edit input for an existing objectToEdit; primaryRelations and secondaryRelations map a
	 * string key to arrays of related objects, beside the same six typed property maps used in
	 * search.
	 */
	public static class EditObjectInfo {
		public String clientId;
		public ModelObject objectToEdit;
		public ModelObject assignedToLine;
		public ModelObject executionScopeLine;
		public ModelObject referenceBOMWindow;
		public com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement.TestStepInfo[] testSteps;
		public ModelObject testCase;
		public Map< String, boolean[] > boolProps;
		public Map< String, java.util.Calendar[] > dateProps;
		public Map< String, double[] > doubleProps;
		public Map< String, int[] > intProps;
		public Map< String, ModelObject[] > objectProps;
		public Map< String, String[] > stringProps;
		public Map < String, ModelObject[] > primaryRelations;
		public Map < String, ModelObject[] > secondaryRelations;
		public EditObjectInfo() {
			clientId = "";
			objectToEdit = null;
			assignedToLine = null;
			executionScopeLine = null;
			referenceBOMWindow = null;
			testCase = null;
			testSteps = new com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement.TestStepInfo[0];
			boolProps = new HashMap< String, boolean[] >();
			dateProps = new HashMap< String, java.util.Calendar[] >();
			doubleProps = new HashMap< String, double[] >();
			intProps = new HashMap< String, int[] >();
			objectProps = new HashMap < String, ModelObject[] > ();
			stringProps = new HashMap< String, String[] >();
			primaryRelations = new HashMap < String, ModelObject[] > ();
			secondaryRelations = new HashMap < String, ModelObject[] > ();
		}
	}
	/**
	 * Unlike the search response, each key maps to one created object rather than an array.
	 */
	public static class CreateObjectsResponse {
		public ServiceData srvcData;
		public Map< String, ModelObject > resultMap;
		public CreateObjectsResponse() {
			resultMap = new HashMap< String, ModelObject >();
		}
	}

	/**
	 * Creation input where typeName and objectName take the place of EditObjectInfo's
	 * objectToEdit; every other field and its default matches EditObjectInfo.
	 */
	public static class CreateObjectInfo {
		public String clientId;
		public String typeName;
		public String objectName;
		public ModelObject assignedToLine;
		public ModelObject executionScopeLine;
		public ModelObject referenceBOMWindow;
		public com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement.TestStepInfo[] testSteps;
		public ModelObject testCase;
		public Map< String, boolean[] > boolProps;
		public Map< String, java.util.Calendar[] > dateProps;
		public Map< String, double[] > doubleProps;
		public Map< String, int[] > intProps;
		public Map< String, ModelObject[] > objectProps;
		public Map< String, String[] > stringProps;
		public Map < String, ModelObject[] > primaryRelations;
		public Map < String, ModelObject[] > secondaryRelations;
		public CreateObjectInfo() {
			clientId = "";
			typeName = "";
			objectName = "";
			assignedToLine = null;
			executionScopeLine = null;
			referenceBOMWindow = null;
			testCase = null;
			testSteps = new com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement.TestStepInfo[0];
			boolProps = new HashMap< String, boolean[] >();
			dateProps = new HashMap< String, java.util.Calendar[] >();
			doubleProps = new HashMap< String, double[] >();
			intProps = new HashMap< String, int[] >();
			objectProps = new HashMap < String, ModelObject[] > ();
			stringProps = new HashMap< String, String[] >();
			primaryRelations = new HashMap < String, ModelObject[] > ();
			secondaryRelations = new HashMap < String, ModelObject[] > ();
		}
	}

	/**
	 * The Java parameter is named criterias, but the annotation sends it under the wire name
	 * "inputs".
	 */
	@InputParam(names={"inputs"}) public TestInstancesSearchResponse getTestInstances(TestInstancesSearchCriteria[] criterias);

	@InputParam(names={"inputs"}) public CreateObjectsResponse createObjects(CreateObjectInfo[] inputs);

	/**
	 * Returns only a ServiceData with no per-input result records, and its argument goes out as
	 * "inputData" rather than "inputs".
	 */
	@InputParam(names={"inputData"}) public ServiceData editObjects(EditObjectInfo[] inputData);
}
