// Small replacement of the imported client framework's ServiceData: what this project calls of it.
package com.teamcenter.soa.client.model;

/**
 * What a call created, updated and deleted on the server.
 */
public class ServiceData {
    private final ModelObject[] created;
    private final ModelObject[] updated;
    private final String[] deletedUids;

    public ServiceData(ModelObject[] created, ModelObject[] updated, String[] deletedUids) {
        this.created = created;
        this.updated = updated;
        this.deletedUids = deletedUids;
    }

    public ModelObject[] getCreatedObjects() {
        return created;
    }

    public ModelObject[] getUpdatedObjects() {
        return updated;
    }

    public String[] getDeletedUids() {
        return deletedUids;
    }
}
