// Small replacement of the imported client framework's Connection: what this project calls of it.
package com.teamcenter.soa.client;

import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.internal.client.Sender;

import java.util.HashMap;
import java.util.Map;

/**
 * A connection to the server at hostPath through one binding, with its options, its Sender and the
 * model of the objects it has received.
 */
public class Connection {
    private final String binding;
    private final ClientDataModel clientDataModel = new ClientDataModel();
    private final Sender sender;
    private final Map<String, String> options = new HashMap<>();

    public Connection(String hostPath, String binding) {
        this.binding = binding;
        this.sender = new Sender(hostPath, clientDataModel);
        options.put("OPT_CACHE_MODEL_OBJECTS", "false");
    }

    public String getBinding() {
        return binding;
    }

    public Sender getSender() {
        return sender;
    }

    public ClientDataModel getClientDataModel() {
        return clientDataModel;
    }

    public String getOption(String name) {
        return options.get(name);
    }

    public void setOption(String name, String value) {
        options.put(name, value);
    }
}
