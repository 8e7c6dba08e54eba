package com.tm0.services.internal.loose.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.tm0.services.internal.loose.testmanagement._2014_12.ActivityManagement;

/**
 * Factory base for the ActivityManagement operations; callers get an implementation through
 * getService rather than a constructor.
 */
public abstract class ActivityManagementService implements ActivityManagement {
	/**
     * Creates a new ActivityManagementService object.
     * 
     * @param connection The Connection to associate the service with.
     * 
     * @return Returns am ActivityManagementService instance.
     */
    public static ActivityManagementService getService(Connection connection) {
        String binding = connection.getBinding();
        // The match ignores case, so "rest" and "Rest" also select the REST stub; a null binding
        // would throw NullPointerException here.
        if (binding.equalsIgnoreCase("REST")) {
        	return new ActivityManagementRestBindingStub(connection);
        }
        
        // Any other binding fails at once instead of returning null.
        throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
}
