/*
 * Declares a client-side service contract for test cases, test steps, BOM line lookup and test
 * instances, built from plain public-field records passed as arrays. Most request records carry a
 * clientId that also appears in their result records, so a caller can pair each result with its
 * input. Each response wraps an array of results together with one ServiceData. Step content comes
 * back as TestStepsResult, whose TestStepInfo entries are sequences of text segments or place
 * marks. Creating and editing test instances return a response type declared in another package,
 * not one of the records here.
 */
package com.tm0.services.internal.loose.testmanagement._2014_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://tm0.com/Schemas/Internal/TestManagement/2014-12/InstanceManagement")
public interface InstanceManagement
{
	/**
	 * One element of a step's content: elementType tells which kind of element it is,
	 * textSegOrPlaceMarkValue holds its value, and bomlines may hold the lines it refers to.
	 * multipleObjects is not set by the constructor, so it starts false.
	 */
	public static class TextSegmentOrPlaceMarkInfo {
		public String elementType;
		public String textSegOrPlaceMarkValue;
		public String allowedTypes;
		public ModelObject[] bomlines;
		public boolean multipleObjects;
		public TextSegmentOrPlaceMarkInfo() {
			elementType = "";
			textSegOrPlaceMarkValue = "";
			allowedTypes = "";
			bomlines = new ModelObject[0];
		}
	}

	/**
	 * A step is an array of content elements in order; the default empty array is a step with no
	 * content.
	 */
	public static class TestStepInfo {
		public TextSegmentOrPlaceMarkInfo[] contents;
		public TestStepInfo() {
			contents = new TextSegmentOrPlaceMarkInfo[0];
		}
	}

	public static class TestCaseInputInfo {
		public String clientId;
		public String itemId;
		public String revisionId;
		public String testCaseName;
		public String testType;
		public String executionSystem;
		public String expectedResult;
		/**
		 * Steps arrive here as one string, unlike the structured TestStepInfo arrays that
		 * getTestSteps returns.
		 */
		public String steps;
		public TestCaseInputInfo() {
			clientId = "";
			itemId = "";
			revisionId = "";
			testCaseName = "";
			testType = "";
			executionSystem = "";
			expectedResult= "";
			steps = "";
		}
	}

	public static class TestStepsInputInfo {
		public String clientId;
		public ModelObject bomLineScope;
		public ModelObject testObject;
		public TestStepsInputInfo() {
			clientId = "";
			bomLineScope = null;
			testObject = null;
		}
	}
	/**
	 * Pairs a plain-text stepsDescription with the structured steps array for the input that had
	 * the same clientId.
	 */
	public static class TestStepsResult {
		public String clientId;
		public String stepsDescription;
		public TestStepInfo[] steps;
		public TestStepsResult(){
			clientId = "";
			stepsDescription = "";
			steps = new TestStepInfo[0];
		}
	}
	public static class TestStepsResponse {
		public TestStepsResult[] stepResults;
		public ServiceData srvcData;
		public TestStepsResponse(){
			stepResults = new TestStepsResult[0];
		}
	}
	public static class TestCaseResult{
		public String clientId;
		public ModelObject testCaseItem;
		public ModelObject testCaseRev;
		public TestCaseResult(){
			clientId = "";
			testCaseItem = null;
			testCaseRev = null;
		}
	}
	public static class TestCasesResponse{
		public TestCaseResult[] testCaseResults;
		public ServiceData srvcData;
		public TestCasesResponse(){
			testCaseResults = new TestCaseResult[0];
		}
	}
	/**
	 * Input for resolving one cloneStableIdChain string within the given bomWindow; the matching
	 * output can hold several BOM lines, or none in its empty default.
	 */
	public static class BOMLineCloneStableIdChainInputInfo {
		public String clientId;
		public String cloneStableIdChain;
		public ModelObject bomWindow;
		public BOMLineCloneStableIdChainInputInfo(){
			clientId = "";
			cloneStableIdChain = "";
			bomWindow = null;
		}

	}
	public static class BOMLineCloneStableIdChainOutput {
		public String clientId;
		public ModelObject[] bomLines;
		public BOMLineCloneStableIdChainOutput(){
			clientId = "";
			bomLines = new ModelObject[0];
		}
	}
	public static class BOMLineCloneStableIdChainResponse {
		public BOMLineCloneStableIdChainOutput[] bomLinesOutput;
		public ServiceData srvcData;
		public BOMLineCloneStableIdChainResponse(){
			bomLinesOutput = new BOMLineCloneStableIdChainOutput[0];
		}
	}
	/**
	 * Creation input: testCase is the source object, and owningObject with owningUserName set
	 * ownership; unlike EditTestInstanceInfo it has no testInstance field.
	 */
	public static class TestInstFromTestCaseInfo {
		public String clientId;
		public String testName;
		public String testType;
		public String executionSystem;
		public String executionScope;
		public String testSteps;
		public ModelObject testCase;
		public ModelObject owningObject;
		public String owningUserName;
		public TestInstFromTestCaseInfo(){
			clientId = "";
			testName = "";
			testType = "";
			executionSystem = "";
			executionScope = "";
			testSteps = "";
			testCase = null;
			owningObject = null;
			owningUserName = "";
		}

	}
	/**
	 * Carries the same fields as the creation record except testCase, plus testInstance, which
	 * names the existing instance the edit applies to.
	 */
	public static class EditTestInstanceInfo {
		public String clientId;
		public ModelObject testInstance;
		public String testName;
		public String testType;
		public String executionSystem;
		public String executionScope;
		public String testSteps;
		public ModelObject owningObject;
		public String owningUserName;
		public EditTestInstanceInfo(){
			clientId = "";
			testInstance = null;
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
	 * Another InstanceManagement interface in this program declares a getTestSteps whose input
	 * adds customProps and whose steps use placeholder records.
	 */
	@Deprecated
	@InputParam(names={"inputs"}) public TestStepsResponse getTestSteps(TestStepsInputInfo[] inputs);

	@InputParam(names={"inputs"}) public BOMLineCloneStableIdChainResponse getBOMLinesFromCloneStableIdChain(BOMLineCloneStableIdChainInputInfo[] inputs);

	@InputParam(names={"inputs"}) public TestCasesResponse createTestCases(TestCaseInputInfo[] inputs);

	/**
	 * Returns the TestInstancesResponse type from the loose testmanagement package rather than a
	 * record declared here, so callers handle the same type the REST stub's createTestInstances
	 * returns.
	 */
	@InputParam(names={"inputs"}) public  com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.TestInstancesResponse createTestInstancesFromTestCase(TestInstFromTestCaseInfo[] inputs);

	@InputParam(names={"inputs"}) public com.tm0.services.loose.testmanagement._2014_06.InstanceManagement.TestInstancesResponse editTestInstances(EditTestInstanceInfo[] inputs);

}
