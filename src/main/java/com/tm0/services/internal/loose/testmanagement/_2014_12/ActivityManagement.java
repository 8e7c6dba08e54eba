/*
 * Declares a client-side service contract with a single operation, getTestResults. It takes an
 * array of input records, each pairing a test activity with a test instance under a clientId, and
 * returns one array of result objects per input plus a shared ServiceData. String and array fields
 * start empty rather than null, while object references and srvcData start null.
 */
package com.tm0.services.internal.loose.testmanagement._2014_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://tm0.com/Schemas/Internal/TestManagement/2014-12/ActivityManagement")
public interface ActivityManagement
{
	public static class TestResultsInputInfo {
		public String clientId;
		public ModelObject testActivity;
		public ModelObject testInstance;
		public TestResultsInputInfo() {
			clientId = "";
			testActivity = null;
			testInstance = null;
		}
	}
	public static class TestResultsOutput {
		public String clientId;
		public ModelObject[] testResults;
		public TestResultsOutput() {
			clientId = "";
			testResults = new ModelObject[0];
		}
	}
	public static class TestResultsResponse {
		public TestResultsOutput[] testResultsOutput;
		public ServiceData srvcData;
		public TestResultsResponse() {
			testResultsOutput = new TestResultsOutput[0];
		}
	}
	@InputParam(names={"inputs"}) public TestResultsResponse getTestResults(TestResultsInputInfo[] inputs);
}
