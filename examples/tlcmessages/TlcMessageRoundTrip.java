package tlcmessages;

import com.bravetix.tlc.flink.deserialization.TlcMessageAvroDeserializationSchema;
import com.bravetix.tlc.flink.serialization.TlcMessageProducerSerializationSchema;
import com.bravetix.tlc.mappers.TlcMessageAvroToTLogTransactionTrama;
import com.bravetix.tlc.mappers.TlcMessageProtoToAvro;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.proto.TlcMessageOuterClass;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.google.protobuf.ByteString;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Example of the TLC message records: each CRLF-ended transaction of a TLOG file becomes a proto
 * TlcMessage of the given store and date-time (as a store sends it), is mapped to the Avro
 * TlcMessage, written and read back as the internal Kafka sink and source do, and mapped to a
 * transaction of tramas, whose key is printed.
 */
public class TlcMessageRoundTrip {

	public static void main(String[] args) throws Exception {
		if (args.length != 3) {
			System.err.println("usage: tlcmessages.TlcMessageRoundTrip <tlog file> <store> <yyyy-MM-ddTHH:mm>");
			System.exit(2);
		}
		byte[] tlog = Files.readAllBytes(Paths.get(args[0]));
		long transdate = LocalDateTime.parse(args[2]).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		var writer = new TlcMessageProducerSerializationSchema("pos-transactions");
		var reader = new TlcMessageAvroDeserializationSchema();
		int start = 0, n = 0;
		for (int i = 1; i < tlog.length; i++) {
			if (tlog[i - 1] != 0x0D || tlog[i] != 0x0A) {
				continue;
			}
			byte[] proto = TlcMessageOuterClass.TlcMessage.newBuilder().setNonce(args[1] + "-" + ++n)
					.setTransdate(transdate).setStore(Integer.parseInt(args[1]))
					.setTransaction(ByteString.copyFrom(tlog, start, i - 1 - start)).build().toByteArray();
			start = i + 1;
			TlcMessage avro = TlcMessageProtoToAvro.map(TlcMessageOuterClass.TlcMessage.parseFrom(proto));
			byte[] kafka = writer.serialize(avro);
			TLogTransaction trx = TlcMessageAvroToTLogTransactionTrama.map(reader.deserialize(kafka));
			System.out.printf("%s: proto %d bytes, avro %d bytes -> store=%s date=%tF terminal=%s transnum=%s tramas=%d source=%s%n",
					avro.getNonce(), proto.length, kafka.length, trx.getStore(), trx.getTransDate(), trx.getTerminal(),
					trx.getTransnum(), trx.getTramas().length, trx.getSource());
		}
	}
}
