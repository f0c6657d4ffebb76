/*
 * Stand-in for the schema registry client interface of Confluent's kafka-schema-registry-client,
 * which no package registry here serves. Only the two members that flink-avro-confluent-registry
 * 1.18.1 calls (ConfluentSchemaRegistryCoder) are written: register a writer's schema under a
 * subject, and look a reader's schema up by the id each record carries.
 */
package io.confluent.kafka.schemaregistry.client;

import io.confluent.kafka.schemaregistry.client.rest.exceptions.RestClientException;

import java.io.IOException;

import org.apache.avro.Schema;

public interface SchemaRegistryClient {

    /**
     * Registers the schema under the subject, when it is not there yet, and returns its id; the
     * same schema always gets the same id.
     */
    int register(String subject, Schema schema) throws IOException, RestClientException;

    /**
     * The schema registered with this id.
     */
    Schema getById(int id) throws IOException, RestClientException;
}
