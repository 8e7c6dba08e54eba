// Small replacement of the imported client framework's ModelObject: what this project calls of it.
package com.teamcenter.soa.client.model;

/**
 * An object of the server, known to the client by its uid.
 */
public class ModelObject {
    private final String uid;
    private final String type;
    private final String name;

    public ModelObject(String uid, String type, String name) {
        this.uid = uid;
        this.type = type;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
