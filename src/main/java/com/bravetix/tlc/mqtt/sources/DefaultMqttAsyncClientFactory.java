/*
 * Builds Paho asynchronous MQTT clients for a fixed server URI and client id; because it is
 * Serializable, a Flink source function can hold it and use it after deployment.
 */
package com.bravetix.tlc.mqtt.sources;

import java.io.Serializable;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

/**
 * A {@link MqttAsyncClientFactory} that creates "standard" MqttAsyncClient.
 */
public class DefaultMqttAsyncClientFactory implements MqttAsyncClientFactory, Serializable {

    private static final long serialVersionUID = -9054872174289624914L;

    private final String server;
    private final String clientId;

    public DefaultMqttAsyncClientFactory(String server, String clientId) {
        this.server = server;
        this.clientId = clientId;
    }

    /**
     * Returns a new, unconnected client on every call.
     */
    @Override
    public MqttAsyncClient create() throws Exception {
        return new MqttAsyncClient(server, clientId);
    }
}
