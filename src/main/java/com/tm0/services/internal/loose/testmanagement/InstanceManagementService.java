package com.tm0.services.internal.loose.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.tm0.services.internal.loose.testmanagement._2014_12.InstanceManagement;

/**
 * Implements all three interface versions, so a single stub serves the 2014-12, 2015-03 and
 * 2015-10 operations.
 */
public abstract class InstanceManagementService implements InstanceManagement,
		com.tm0.services.internal.loose.testmanagement._2015_03.InstanceManagement,
		com.tm0.services.internal.loose.testmanagement._2015_10.InstanceManagement {
	/**
     * Creates a new InstanceManagementService object.
     * 
     * @param connection The Connection for which the service will be created.
     * 
     * @return An InstanceManagementService instance.
     */
    public static InstanceManagementService getService(Connection connection) {
        String binding = connection.getBinding();
        // The binding is compared ignoring case; REST is the only binding accepted.
        if (binding.equalsIgnoreCase("REST")) {
        	return new InstanceManagementRestBindingStub(connection);
        }
        
        // Reads the binding again to build the message; any binding other than REST ends in
        // IllegalArgumentException.
        throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
}
