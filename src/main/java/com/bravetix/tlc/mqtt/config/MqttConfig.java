/*
 * Holds the MQTT settings for the Flink jobs as one shared instance, read from
 * ./config/mqtt.properties through BaseFlinkConfig and, in one overload, combined with job
 * parameters. Each getter looks up a fixed key in the inherited parameter store.
 * getMqttConnectOptions turns the user and password keys into Paho connect options. The first
 * getInstance call decides how the instance is built, and every later call of either overload
 * returns that same object.
 */
package com.bravetix.tlc.mqtt.config;

import com.bravetix.tlc.flink.config.BaseFlinkConfig;

import java.io.IOException;
import java.io.Serializable;
import java.util.Optional;

import org.apache.flink.api.java.utils.ParameterTool;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

public class MqttConfig extends BaseFlinkConfig implements Serializable {

    private static final String DEFAULT_CONFIG_FILE = "./config/mqtt.properties";
    private static final long serialVersionUID = -7306100100723158752L;
    /**
     * Set by whichever getInstance overload runs first; after that, both overloads return it
     * unchanged.
     */
    private static MqttConfig instance;

    private MqttConfig(String configFilePath) throws IOException {
        super(configFilePath, false);
    }

    private MqttConfig(ParameterTool params, String configFilePath) throws IOException {
        super(params, configFilePath, false);
    }

    private MqttConfig() throws IOException {
        this(DEFAULT_CONFIG_FILE);
    }

    public static MqttConfig getInstance() throws IOException {
        if (instance == null) {
            instance = new MqttConfig();
        }
        return instance;
    }

    /**
     * The params are used only when no instance exists yet; if getInstance() has already run, the
     * params passed here are ignored.
     */
    public static MqttConfig getInstance(ParameterTool params) throws IOException {
        if (instance == null) {
            instance = new MqttConfig(params, DEFAULT_CONFIG_FILE);
        }
        return instance;
    }

    public String getServerUrl() {
        return parameter.get("mqtt.server.url");
    }

    public String getTrxRequestsServerUrl() {
        return parameter.get("mqtt.trx.requests.server.url");
    }

    public String getClientId() {
        return parameter.get("mqtt.client.id");
    }

    public int getQos() {
        return parameter.getInt("mqtt.qos");
    }

    private String getUser() {
        return parameter.get("mqtt.user");
    }

    private String getPassword() {
        return parameter.get("mqtt.password");
    }

    public String getTopic() {
        return parameter.get("mqtt.topic");
    }

    public String getTrxRequestTopic() {
        return parameter.get("trx.request.mqtt.topic");
    }

    public String getTrxRequestClientId() {
        return parameter.get("trx.request.mqtt.client.id");
    }

    public String getTrxResponseTopic() {
        return parameter.get("trx.response.mqtt.topic");
    }

    public String getTrxResponseClientId() {
        return parameter.get("trx.response.mqtt.client.id");
    }

    /**
     * Builds a new options object on each call. Clean session makes the broker drop earlier
     * session state for this client id on connect, and automatic reconnect lets Paho reconnect
     * after a lost connection.
     */
    public MqttConnectOptions getMqttConnectOptions() {
        MqttConnectOptions connectOptions = new MqttConnectOptions();
        connectOptions.setCleanSession(true);
        connectOptions.setUserName(getUser());
        connectOptions.setPassword(safeGetPasswordChars());
        connectOptions.setAutomaticReconnect(true);
        return connectOptions;
    }

    /**
     * A missing mqtt.password gives an empty char array rather than null, so setPassword always
     * receives an array.
     */
    private char[] safeGetPasswordChars() {
        return Optional.ofNullable(getPassword()).orElse("").toCharArray();
    }

    /**
     * Prints the server, client id, topic and QoS; the user and password are not included.
     */
    @Override
    public String toString() {
        return String.format(
                "{\nserver: %s,\nclientId: %s,\ntopic: %s,\nqos: %d\n}",
                getServerUrl(), getClientId(), getTopic(), getQos());
    }
}
