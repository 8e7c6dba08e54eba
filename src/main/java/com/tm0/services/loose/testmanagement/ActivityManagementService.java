package com.tm0.services.loose.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.tm0.services.loose.testmanagement._2014_06.ActivityManagement;

/**
 * The Test Activities service provides operations to manage test activities.
 * The operations provided are:
 *  - createTestActivities
 *  - deleteTestActivities
 *  - editTestActivities
 *  - getTestActivities
 */
public abstract class ActivityManagementService implements ActivityManagement
{
    /**
     * Get the binding stub for the specified binding.
     *
     * @param localConnection
     * @return
     */
    public static ActivityManagementService getService( Connection localConnection )
    {
        // The binding name is compared ignoring case, so "rest" also matches.
        if( localConnection.getBinding().equalsIgnoreCase("REST") )
        {
            return new ActivityManagementRestBindingStub( localConnection );
        }
        // Any other binding fails right away instead of returning null.
        throw new IllegalArgumentException("The " + localConnection.getBinding() + " binding is not supported.");
    }
}
