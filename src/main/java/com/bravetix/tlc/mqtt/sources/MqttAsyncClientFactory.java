package com.bravetix.tlc.mqtt.sources;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

/**
 * Create and configure a new Mqtt Client.
 */
public interface MqttAsyncClientFactory {

    /**
     * Must return a new client that is not yet connected; the caller connects it.
     */
    public MqttAsyncClient create() throws Exception;
}
