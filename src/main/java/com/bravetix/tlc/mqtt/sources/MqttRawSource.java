/*
 * Emits the raw payload bytes of each MQTT message that arrives on one topic, as a Flink source.
 * open creates the client through the factory. run connects, subscribes and then blocks until the
 * source is stopped. cancel and close disconnect and wake run. The client and the running flag are
 * per-task transient state, while the config, factory, topic and lock object are serialized with
 * the function, so the lock class is Serializable.
 */
package com.bravetix.tlc.mqtt.sources;

import com.bravetix.tlc.mqtt.config.MqttConfig;

import java.io.Serializable;

import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.source.RichSourceFunction;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receive raw messages from Mqtt topics.
 */
public class MqttRawSource extends RichSourceFunction<byte[]> {

    private static final long serialVersionUID = 2959496346963592048L;
    private static final Logger LOG = LoggerFactory.getLogger(MqttRawSource.class);
    /**
     * Milliseconds that run waits on the lock before checking running again, so a stop is seen
     * within about two seconds even without a notify.
     */
    private static final long TIMEOUT = 2000;

    private final MqttConfig mqttConfig;

    private final MqttAsyncClientFactory factory;

    private transient MqttAsyncClient mqttClient;

    private transient boolean running;

    private final Lock waitLock;
    private final String topic;

    /**
     * all that's needed to create a new source.
     *
     * @param mqttConfig the configuration parameters for the MqttClient
     * @param factory    how the mqtt client is instantiated.
     * @param topic      the topic to subscribe to.
     */
    public MqttRawSource(MqttConfig mqttConfig,
                         MqttAsyncClientFactory factory,
                         String topic) {

        this.mqttConfig = mqttConfig;
        this.factory = factory;
        this.waitLock = new Lock();
        this.topic = topic;
    }

    @Override
    public void run(SourceContext<byte[]> ctx) throws Exception {

        LOG.info("Starting mqtt consumer with the following options: {}.", mqttConfig);

        // waitForCompletion blocks until the connection is made, so the subscribe below goes to a
        // connected client; a failure throws and ends run.
        mqttClient
                .connect(mqttConfig.getMqttConnectOptions())
                .waitForCompletion();
        LOG.info("Mqtt Client connected");


        mqttClient
                .subscribe(topic, mqttConfig.getQos(), (topic, msg) -> {
                    // The callback runs on a Paho thread, so it holds the checkpoint lock while
                    // emitting, which keeps records from being collected while Flink takes a
                    // checkpoint.
                    synchronized (ctx.getCheckpointLock()) {
                        ctx.collect(msg.getPayload());
                    }
                })
                .waitForCompletion();
        LOG.info("Mqtt Client Running");

        running = true;

        // Keeps run alive, since returning would end the source; close sets running to false and
        // notifies the lock so the loop exits early.
        while (running) {
            synchronized (waitLock) {
                waitLock.wait(TIMEOUT);
            }
        }
    }

    /**
     * call before connecting.
     */
    @Override
    public void open(Configuration parameters) throws Exception {
        super.open(parameters);
        mqttClient = factory.create();
    }

    @Override
    public void cancel() {
        this.close();
    }

    @Override
    public void close() {

        try {
            if (mqttClient != null) {
                if (mqttClient.isConnected()) {
                    mqttClient.disconnect().waitForCompletion();
                }
                mqttClient.close();
            }
        } catch (MqttException ex) {
            LOG.error("Failed to close MQTT client connection", ex);
        } finally {
            this.running = false;
        }

        synchronized (waitLock) {
            waitLock.notify();
        }
    }

    private static class Lock implements Serializable {
        private static final long serialVersionUID = 764411279962480484L;
    }
}
