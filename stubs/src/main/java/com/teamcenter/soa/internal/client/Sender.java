// Small replacement of the imported client framework's Sender: what this project calls of it.
package com.teamcenter.soa.internal.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

/**
 * Sends a service operation as JSON over HTTP to the connection's host path and parses the answer.
 * Every ModelObject of an answer is put into the connection's ClientDataModel.
 */
public class Sender {
    private final String hostPath;
    private final Gson gson;
    private final HttpClient httpClient = HttpClient.newHttpClient();
    private final Deque<String> requestIds = new ArrayDeque<>();

    public Sender(String hostPath, ClientDataModel clientDataModel) {
        this.hostPath = hostPath;
        this.gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                if (type.getRawType() != ModelObject.class) {
                    return null;
                }
                TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
                return new TypeAdapter<T>() {
                    @Override
                    public void write(JsonWriter out, T value) throws IOException {
                        delegate.write(out, value);
                    }

                    @Override
                    public T read(JsonReader in) throws IOException {
                        T object = delegate.read(in);
                        if (object != null) {
                            clientDataModel.addObject((ModelObject) object);
                        }
                        return object;
                    }
                };
            }
        }).create();
    }

    public void pushRequestId() {
        requestIds.push(UUID.randomUUID().toString());
    }

    public void popRequestId() {
        requestIds.pop();
    }

    /**
     * Calls operation on port with params, sent under the names of the operation's InputParam in
     * service, and returns the answer as the operation's return type.
     */
    public Object invoke3(String port, String operation, Object[] params, Class<?> service) {
        Method method = null;
        for (Method candidate : service.getMethods()) {
            if (candidate.getName().equals(operation)) {
                method = candidate;
            }
        }
        String[] names = method.getAnnotation(InputParam.class).names();
        JsonObject body = new JsonObject();
        for (int i = 0; i < params.length; i++) {
            body.add(names[i], gson.toJsonTree(params[i]));
        }
        JsonObject header = new JsonObject();
        header.addProperty("namespace", service.getAnnotation(XMLNamespace.class).value());
        header.addProperty("requestId", requestIds.peek());
        JsonObject request = new JsonObject();
        request.add("header", header);
        request.add("body", body);

        HttpRequest httpRequest = HttpRequest.newBuilder(URI.create(hostPath + "/" + port + "/" + operation))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(request.toString()))
                .build();
        HttpResponse<String> response;
        try {
            response = httpClient.send(httpRequest, HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (response.statusCode() != 200) {
            throw new IllegalStateException(response.body());
        }
        return gson.fromJson(response.body(), method.getGenericReturnType());
    }
}
