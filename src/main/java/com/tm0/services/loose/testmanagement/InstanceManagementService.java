package com.tm0.services.loose.testmanagement;

import com.teamcenter.soa.client.Connection;
import com.tm0.services.loose.testmanagement._2014_06.InstanceManagement;

/**
 * The Test Instances service provides operations to manage test instances.
 * The operations provided are:
 *  - createTestInstances
 *  - createTestInstancesFromTemplate
 *  - deleteTestInstances
 *  - editTestInstances
 *  - getTestInstances
 */
public abstract class InstanceManagementService implements InstanceManagement
{
    /**
     * Get the binding stub for the specified binding.
     *
     * @param localConnection
     * @return
     */
    public static InstanceManagementService getService( Connection localConnection )
    {
        // The match ignores case. REST is the only binding with a stub.
        if( localConnection.getBinding().equalsIgnoreCase("REST") )
        {
            return new InstanceManagementRestBindingStub( localConnection );
        }
        // Unsupported bindings throw IllegalArgumentException, and the binding name appears in the
        // message.
        throw new IllegalArgumentException("The " + localConnection.getBinding() + " binding is not supported.");
    }
}
