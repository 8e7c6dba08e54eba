// Small replacement of the imported client framework's ClientDataModel: what this project calls of it.
package com.teamcenter.soa.client.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The objects a connection has received, by uid.
 */
public class ClientDataModel {
    private final Map<String, ModelObject> objects = new HashMap<>();

    public void addObject(ModelObject object) {
        objects.put(object.getUid(), object);
    }

    public ModelObject getObject(String uid) {
        return objects.get(uid);
    }

    public void removeAllObjects() {
        objects.clear();
    }
}
