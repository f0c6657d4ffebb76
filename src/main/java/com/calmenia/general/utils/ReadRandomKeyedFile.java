/*
 * Reads a keyed file laid out in 512-byte blocks: the first block is a header holding the record
 * and key lengths. Each later block holds a 4-byte prefix, as many fixed-length records as fit,
 * and padding. Records are served one block at a time through getActualBlock and nextBlock, with
 * actualBlockPosition marking the next slot and slots whose key bytes are all zero skipped. The
 * shared file pointer, blockCounter and actualBlockPosition let callers step back with
 * previousRecordArray or overwrite the last returned record. Read errors hit while iterating are
 * stored, and the bulk readers rethrow them after gathering rows parsed by InfoBytesParser.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileInputStream4690;
import com.ibm.OS4690.RandomAccessFile4690;
import com.calmenia.general.utils.pos.InfoBytesParser;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ReadRandomKeyedFile {
	public final int BLOCK_SIZE = 512;
	private String keyedFileName;
	private RandomAccessFile4690 raf;
	private int keyLen;
	private int recordLen;
	private long fileSize;
	private long numBlocks;
	/**
	 * Counts the header as block 1, so the first data block is 2; nextBlock compares it against
	 * numBlocks, which also includes the header.
	 */
	private long blockCounter;
	/**
	 * Records of the block currently in memory, one array of recordLen bytes per slot.
	 */
	private byte[][] actualBlock;
	/**
	 * Index of the next slot to hand out; after a record is returned it points one past that
	 * record, which getActualRecordPointer and previousRecordArray rely on.
	 */
	private int actualBlockPosition;
	private boolean closed;
	/**
	 * Zero-filled key of length keyLen; a slot whose key equals it is treated as empty and
	 * skipped.
	 */
	private byte[] nullKeyArray;
	private boolean displayProgress;
	/**
	 * Holds an IOException swallowed by getActualBlock so the bulk readers can rethrow it after
	 * their loop.
	 */
	private IOException readError;
	 
	public ReadRandomKeyedFile(String pKeyedFileName, String pOpenAttrib) throws IOException {
		this(pKeyedFileName, pOpenAttrib, false);
	}

	public ReadRandomKeyedFile(String pKeyedFileName) throws IOException {
		this(pKeyedFileName, false);
	}

	public ReadRandomKeyedFile(String pKeyedFileName, boolean pDisplayProgress) throws IOException {
		this(pKeyedFileName, "r", pDisplayProgress);
	}

	/**
	 * On an open failure close() is still called, which works with raf null and only marks the
	 * reader closed before the exception is rethrown.
	 */
	public ReadRandomKeyedFile(String pKeyedFileName, String pOpenAttrib, boolean pDisplayProgress) throws IOException {
		displayProgress = pDisplayProgress;
		keyedFileName = pKeyedFileName;
		try {
			open(pOpenAttrib);
		} catch (IOException e) {
			this.close();
			throw e;
		}
	}

	private byte[][] getActualBlock() {
		if (closed)return null;
		// A new block is loaded only when none is held yet or every slot of the current one has
		// been consumed; nextBlock returns null past the last block, which ends iteration.
		if (this.actualBlock == null || this.actualBlockPosition >= this.actualBlock.length) {
			try {
				this.actualBlock = this.nextBlock();
			} catch (IOException e) {
				// The error is not thrown here: the reader closes itself, so later calls return
				// null, and the error waits in readError.
				this.actualBlock = null;
				this.readError = e;
				this.close();
			}
		}

		return this.actualBlock;
	}

	/**
	 * Retorna el porcentaje de avance de la lectura del archivo
	 *
	 * @return
	 */
	public int getProgressPercent() {
		if (numBlocks == 0) {
			return 0;
		} else {
			// Example: blockCounter 3 of numBlocks 12 gives round(0.25 * 100) = 25.
			return Math.round(((float) blockCounter / numBlocks) * 100);
		}
	}

	private byte[][] nextBlock() throws IOException {
		this.blockCounter ++;
		if (this.blockCounter <= this.numBlocks){
			if (displayProgress){
				System.out.println("Leyendo bloque "+blockCounter+" de "+numBlocks);
			}
			actualBlockPosition = 0;

			// Leemos los primeros 4 bytes del bloque, con información sobre el contenido del mismo.
			byte[] block = new byte[4];
			raf.read(block);

			// Calculamos la cantidad de registros que podemos tener por bloque
			int numRecordsBlock = (BLOCK_SIZE - 4) / recordLen;

			byte[][] answer = new byte[numRecordsBlock][];
			for (int i = 0; i < numRecordsBlock; i++){
				byte[] partial = new byte[recordLen];
				raf.read(partial);
				answer[i] = partial;
			}

			// Calculamos la cantidad de bytes remanentes en el bloque
			int bRemain = (BLOCK_SIZE - 4) - recordLen * numRecordsBlock;
			if (bRemain> 0){
				byte[] remainArray = new byte[bRemain];
				raf.read(remainArray);
			}

			return answer;
		} else {
			return null;
		}
	}

	private void open(String pOpenAttrib) throws IOException {
		File4690 fileInstance = new File4690(keyedFileName);
		FileInputStream4690 fis = null;
		try {
			fis = new FileInputStream4690(fileInstance.getAbsolutePath());
			byte[] block = new byte[BLOCK_SIZE];
			fis.read(block);
			// Header bytes 46-47 and 54-55 carry the record and key lengths; each pair is decoded
			// by InfoBytesParser.parseInt.
			recordLen = InfoBytesParser.parseInt(new byte[] { block[46], block[47] });
			keyLen = InfoBytesParser.parseInt(new byte[] { block[54], block[55] });
			nullKeyArray = new byte[keyLen];
			// Marks the header as consumed, so blockCounter becomes 1 before any data block is
			// read.
			this.blockCounter ++;
			fileSize = fileInstance.length();
			// Integer division, so a trailing partial block is not counted.
			numBlocks = fileSize / BLOCK_SIZE;

			raf = new RandomAccessFile4690(fileInstance.getAbsolutePath(), pOpenAttrib);

		    // Nos posicionamos al inicio del primer bloque.
			raf.seek(BLOCK_SIZE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public void close() {
		if (raf != null) {
			try {
				raf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		this.closed = true;
	}

	public String nextRecord() {
		String answer = null;

		while (answer == null) {
			byte[][] blockArray = this.getActualBlock();
			if (blockArray == null) {
				return null;
			}

			// Converts with the platform default charset; the key check re-encodes the substring
			// and compares it with the zero key.
			String block = new String(blockArray[this.actualBlockPosition]);

			String key = block.substring(0, this.keyLen);
			String record = block.substring(0, this.recordLen);
			this.actualBlockPosition++;
			if (!ArrayUtils.compareArrays(nullKeyArray, key.getBytes())) {
				answer = record;
			}
		}

		return answer;
	}

	public boolean nextRecord(InfoBytesParser pParser){
		byte[] record = nextRecordArray();
		if (record == null){
			return false;
		}
		pParser.setContent(record);
		return true;
	}

	public byte[] nextRecordArray() {
		byte[] answer = null;

		while (answer == null) {
			byte[][] blockArray = this.getActualBlock();
			if (blockArray == null) {
				return null;
			}

			// Returns the same byte array held in actualBlock, not a copy made here.
			answer = blockArray[this.actualBlockPosition];
			String key = new String(answer, 0, this.keyLen);

			this.actualBlockPosition++;
			if (ArrayUtils.compareArrays(nullKeyArray, key.getBytes())) {
				answer = null;
			}
		}

		return answer;
	}

	/**
	 * Actualiza en el archivo el ultimo registro levantado
	 * @param pNewRecord
	 */
	public void updateActualRecord(byte[] pNewRecord) throws IOException{
		long actualPointer = -1;
		try{
			// The current pointer is restored in the finally block, so the next nextBlock call
			// still starts at a block boundary.
			actualPointer = raf.getFilePointer();
			long newPointer = getActualRecordPointer();
			if (newPointer > -1){
				raf.seek(newPointer);
				raf.write(pNewRecord);
			}
		} finally {
			if (actualPointer > -1){
				try{
					raf.seek(actualPointer);
				} catch (IOException e){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Retorna el puntero del registro actual
	 * @return
	 */
	public long getActualRecordPointer(){
		try{
			// After a block is read the pointer sits at its end: minus 512 gives the block start,
			// plus 4 skips the prefix, and the already-advanced position is reduced by one.
			// Example: pointer 1536, position 3, recordLen 100 gives 1536 - 512 + 4 + 200 = 1228.
			// Any failure, such as raf being null, yields -1.
			return raf.getFilePointer() - BLOCK_SIZE + 4 + (actualBlockPosition - 1) * recordLen;
		} catch (Throwable e){
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Busca el registro anterior al actual y lo retorna
	 * @return
	 */
	public byte[] previousRecordArray(){
		byte[] answer = null;
		// Step 2 is needed first because the position is one past the record last returned; later
		// passes step back one slot at a time over empty keys.
		int step = 2;

		while (answer == null) {
			if (actualBlockPosition < step){
				// blockCounter 2 means the current block is the first data block, so there is
				// nothing earlier to read.
				if (blockCounter <= 2 || raf == null){
					return null;
				}
				// Seeking back 1024 bytes from the end of the current block reaches the start of
				// the previous one; nextBlock then adds one back to blockCounter and rereads it,
				// and the position moves to its last slot.
				blockCounter-=2;
				try{
					raf.seek(raf.getFilePointer() - 1024);
					actualBlock = nextBlock();
					actualBlockPosition = actualBlock.length - 1;
				} catch (IOException e){
					return null;
				}
			} else {
				actualBlockPosition-= step;
			}
			if (actualBlock == null){
				return null;
			}
			answer = actualBlock[actualBlockPosition];
			String key = new String(answer, 0, this.keyLen);
			if (ArrayUtils.compareArrays(nullKeyArray, key.getBytes())) {
				answer = null;
			} else {
				// Keeps the position one past the returned record, matching what nextRecordArray
				// leaves behind.
				actualBlockPosition++;
			}
			step = 1;
		}
		return answer;
	}

	/**
	 * Retorna una lista de registros cargados en un array multidimensional [registro][dato]
	 * @param pRecordCount
	 * @param pProvider
	 * @return
	 * @throws IOException
	 */
	public String[][] getNextRecords(int pRecordCount, ParseArrayProvider pProvider) throws IOException{
		String[][] answer = null;
		byte[] record = null;
		Vector vector = new Vector();
		for (int counter = 0; counter < pRecordCount; counter++){
			record  = this.nextRecordArray();
			if (record == null){
				break;
			}
			// The provider receives the current block counter, not a record index, together with
			// the raw record.
			int[][] parseArray = pProvider.getParseArray(this.blockCounter, record);
			InfoBytesParser parser = new InfoBytesParser(record, parseArray);
			String[] records = new String[parseArray.length];
			for (int i=0; i<records.length; i++){
				records[i] = parser.getInfo(i);
			}
			vector.addElement(records);
		}
		// Rethrown only after the loop, so rows read before a failed block are lost and the error
		// reaches the caller.
		if (readError != null) throw readError;
		if (vector.size() > 0){
			int j = 0;
			answer = new String[vector.size()][];

			for (Enumeration i = vector.elements(); i.hasMoreElements(); j++){
				answer[j] = (String[])i.nextElement();
			}
		}
		return answer;
	}

	/**
	 * Retorna una lista de registros cargados en un array multidimensional [registro][dato]
	 * @param pRecordCount
	 * @param pParseArray
	 * @return
	 * @throws IOException
	 */
	public String[][] getNextRecords(int pRecordCount, int[][] pParseArray) throws IOException{
		String[][] answer = null;
		byte[] record = null;
		Vector vector = new Vector();
		int counter = 0;
		record  = this.nextRecordArray();
		if (record == null){
			if (readError != null) throw readError;
			return answer;
		}
		//register de parse
		InfoBytesParser parser = new InfoBytesParser(record, pParseArray);
		do {
			String[] records = new String[pParseArray.length];
			for (int i=0; i<records.length; i++){
				records[i] = parser.getInfo(i);
			}
			vector.addElement(records);
		} while((++counter < pRecordCount) && nextRecord(parser));
		if (readError != null) throw readError;

		if (vector.size() > 0){
			int j = 0;
			answer = new String[vector.size()][];
			for (Enumeration i = vector.elements(); i.hasMoreElements(); j++){
				answer[j] = (String[])i.nextElement();
			}
		}
		return answer;
	}


	/**
	 * Retorna el contenido completo de un archivo en formato multidimensional segun el parseArray pasado
	 * @param pFileName
	 * @param pParseArray
	 * @return
	 * @throws IOException
	 */
	public static String[][] getKeyedFileContent(String pFileName, int[][] pParseArray) throws IOException {
		String[][] answer = null;
		ReadRandomKeyedFile keyedFile = null;
		try {
			// Opened read-only with the default "r" attribute and closed in the finally block even
			// when parsing throws.
			keyedFile = new ReadRandomKeyedFile(pFileName);
			byte[] record = keyedFile.nextRecordArray();
			if (record != null){
				//vector donde guardamos las lineas del archivo
				Vector vector = new Vector();
				//register de parse
				InfoBytesParser parser = new InfoBytesParser(record, pParseArray);
				do {
					String[] records = new String[pParseArray.length];
					for (int i=0; i<records.length; i++){
						records[i] = parser.getInfo(i);
					}
					vector.addElement(records);
				} while(keyedFile.nextRecord(parser));
				if (vector.size() > 0){
					int j = 0;
					answer = new String[vector.size()][];
					for (Enumeration i = vector.elements(); i.hasMoreElements(); j++){
						answer[j] = (String[])i.nextElement();
					}
				}
			}
		} finally {
			if (keyedFile != null) {
				keyedFile.close();
			}
		}
		// keyedFile is set here, since a constructor failure would already have propagated; a read
		// error stored during iteration is raised after the file is closed.
		if (keyedFile.readError != null) throw keyedFile.readError;
		return answer;
	}

	/**
	 * Retorna el contenido completo de un archivo en formato multidimensional segun el parseArray devuelto por el pProvider
	 * @param pFileName
	 * @param pProvider
	 * @return
	 * @throws IOException
	 */
	public static String[][] getKeyedFileContent(String pFileName, ParseArrayProvider pProvider) throws IOException {
		String[][] answer = null;
		ReadRandomKeyedFile keyedFile = null;
		try {
			keyedFile = new ReadRandomKeyedFile(pFileName);
			int lineNumber = 0;
			byte[] record = keyedFile.nextRecordArray();
			if (record != null){
				//vector donde guardamos las lineas del archivo
				Vector vector = new Vector();
				do {
					// Line numbers start at 1 and count only records with a non-empty key.
					lineNumber++;
					int[][] parseArray = pProvider.getParseArray(lineNumber, record);
					InfoBytesParser parser = new InfoBytesParser(record, parseArray);
					String[] records = new String[parseArray.length];
					for (int i=0; i<records.length; i++){
						records[i] = parser.getInfo(i);
					}
					vector.addElement(records);
				} while((record = keyedFile.nextRecordArray()) != null);
				if (vector.size() > 0){
					int j = 0;
					answer = new String[vector.size()][];
					for (Enumeration i = vector.elements(); i.hasMoreElements(); j++){
						answer[j] = (String[])i.nextElement();
					}
				}
			}
		} finally {
			if (keyedFile != null) {
				keyedFile.close();
			}
		}
		if (keyedFile.readError != null) throw keyedFile.readError;
		return answer;
	}

	public int getRecordLen() {
		return recordLen;
	}

	public int getKeyLen() {
		return keyLen;
	}
}
