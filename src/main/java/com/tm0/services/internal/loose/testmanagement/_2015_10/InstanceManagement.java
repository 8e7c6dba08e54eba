/*
 * Declares a client-side getTestSteps contract whose step content is built from
 * TextSegmentOrPlaceholderInfo records, each carrying a placeholderStatus and a customProps map of
 * string arrays. Each TestStepsInputInfo names a BOM line scope and a test object and may pass its
 * own customProps. Each TestStepsResult returns the steps for the input with the same clientId.
 */
package com.tm0.services.internal.loose.testmanagement._2015_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://tm0.com/Schemas/Internal/TestManagement/2015-10/InstanceManagement")
public interface InstanceManagement
{
	public static class TextSegmentOrPlaceholderInfo {
		public String elementType;
		public String uiValue;
		public String allowedTypes;
		public ModelObject[] bomlines;
		public String placeholderStatus;
		/**
		 * Starts as an empty map rather than null, like every string, array and map field in this
		 * interface.
		 */
		public Map< String, String[] > customProps;
		public TextSegmentOrPlaceholderInfo() {
			elementType = "";
			uiValue = "";
			allowedTypes = "";
			bomlines = new ModelObject[0];
			placeholderStatus = "";
			customProps = new HashMap< String, String[] >();
		}
	}

	public static class TestStepInfo {
		public TextSegmentOrPlaceholderInfo[] contents;
		public TestStepInfo() {
			contents = new TextSegmentOrPlaceholderInfo[0];
		}
	}

	public static class TestStepsInputInfo {
		public String clientId;
		public ModelObject bomLineScope;
		public ModelObject testObject;
		public Map< String, String[] > customProps;

		public TestStepsInputInfo() {
			clientId = "";
			bomLineScope = null;
			testObject = null;
			customProps = new HashMap< String, String[] >();
		}
	}

	/**
	 * Unlike the other interface's TestStepsResult, this one has no stepsDescription; only the
	 * structured steps come back.
	 */
	public static class TestStepsResult {
		public String clientId;
		public TestStepInfo[] steps;
		public TestStepsResult(){
			clientId = "";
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


	@InputParam(names={"inputs"}) public TestStepsResponse getTestSteps(TestStepsInputInfo[] inputs);

}
