/*
 * Runs against a live server through a single REST connection and one internal instance service,
 * calling three operations in sequence. Each result is read back by array position, because each
 * request array holds the entries in a known order. The created test case item is fed into the
 * instance request, and the new instance is fed into the steps query. The describe helper prints
 * type, name and UID for each received object.
 */
package com.tm0.services;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.tm0.services.internal.loose.testmanagement.InstanceManagementService;
import com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement.TestCaseInputInfo;
import com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement.TestCaseResult;
import com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement.TestInstFromTestCaseInfo;
import com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepInfo;
import com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement.TestStepsInputInfo;

/**
 * Creates two test cases with steps on the server at the host path given as the first argument,
 * creates a test instance from the first of them and prints that instance's steps.
 */
public class Example {
    public static void main(String[] args) {
        // The first argument is required; without it, args[0] throws
        // ArrayIndexOutOfBoundsException before any call is made.
        Connection connection = new Connection(args[0], "REST");
        InstanceManagementService service = InstanceManagementService.getService(connection);

        TestCaseInputInfo login = new TestCaseInputInfo();
        login.clientId = "login";
        login.testCaseName = "Log in";
        // Each newline starts a step, so this case gets three steps and the logout case gets one.
        login.steps = "Open the login page\nEnter user name and password\nPress Log in";
        TestCaseInputInfo logout = new TestCaseInputInfo();
        logout.clientId = "logout";
        logout.testCaseName = "Log out";
        logout.steps = "Press Log out";
        TestCaseResult[] testCases = service.createTestCases(new TestCaseInputInfo[] { login, logout }).testCaseResults;
        for (TestCaseResult testCase : testCases) {
            System.out.println(testCase.clientId + ": created " + describe(testCase.testCaseItem) + " and " + describe(testCase.testCaseRev));
        }

        TestInstFromTestCaseInfo nightly = new TestInstFromTestCaseInfo();
        nightly.clientId = "nightly";
        nightly.testName = "Log in, nightly";
        // The item, not the revision, is passed as the test case the instance is built from.
        nightly.testCase = testCases[0].testCaseItem;
        // With a single input, outputs[0] is its only result.
        ModelObject testInstance = service.createTestInstancesFromTestCase(new TestInstFromTestCaseInfo[] { nightly }).outputs[0].testInstance;
        System.out.println(nightly.clientId + ": created " + describe(testInstance));

        TestStepsInputInfo steps = new TestStepsInputInfo();
        steps.clientId = "steps";
        steps.testObject = testInstance;
        for (TestStepInfo step : service.getTestSteps(new TestStepsInputInfo[] { steps }).stepResults[0].steps) {
            // Prints the display text of each step's first segment; for the login case, this gives
            // the three lines set above.
            System.out.println("  step: " + step.contents[0].uiValue);
        }
    }

    /**
     * Reads type, name and UID from the received object, e.g. TestCase 'Log in' (uid).
     */
    private static String describe(ModelObject object) {
        return object.getType() + " '" + object.getName() + "' (" + object.getUid() + ")";
    }
}
