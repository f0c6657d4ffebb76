/*
 * Stand-in for the error of Confluent's schema registry client (kafka-schema-registry-client),
 * which no package registry here serves: the registry's answer to a request it refuses, with its
 * HTTP status and error code. flink-avro-confluent-registry 1.18.1 catches it.
 */
package io.confluent.kafka.schemaregistry.client.rest.exceptions;

public class RestClientException extends Exception {

    private static final long serialVersionUID = 1L;

    public RestClientException(String message, int status, int errorCode) {
        super(message + "; error code: " + errorCode + ", status: " + status);
    }
}
