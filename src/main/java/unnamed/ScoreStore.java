/*
 * Saves, overwrites and reads NamedRecord entries in a named record store, turning each record
 * into bytes through data streams. Each public method opens the store on entry and closes it on
 * every return path, including error paths. Subclasses override readRecord to build the record
 * type that is read back.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordStoreException;

public class ScoreStore extends RecordStoreWrapper {
	protected ScoreStore() {
		// Uses a fixed store name; the other constructor lets a subclass choose the name.
		super("DB_AKSARA_PLAYER");
		open();
	}
	
	protected ScoreStore(String dbName_) {
		super(dbName_);
		open();
	}
	
	protected NamedRecord readRecord(DataInputStream stream_) throws IOException {
		NamedRecord record = new NamedRecord(null);
		record.read(stream_);
		return record;
	}
	
	/**
	 * When writing fails, the store is closed and nothing is added.
	 */
	public final void saveScore(NamedRecord score) {
		open(); // open connection
		
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		DataOutputStream dataStream = new DataOutputStream(outputStream);

		try {
			score.write(dataStream);
		} catch(IOException ex) {
			logError(ex.toString()); 
			close();
			return;
		}
		
		byte[] buffer = outputStream.toByteArray();
		
		try {
			// addRecord appends a new record on every call, so saving twice stores two entries.
			recordStore.addRecord(buffer, 0, buffer.length);
		} catch(RecordStoreException ex) {
			logError(ex.toString());
			close();
		}
		
		try {
			dataStream.close();
			outputStream.close();
		} catch(IOException e) {
			close();
		}
		
		close();
	}
	
	public final boolean updateScore(NamedRecord score) {
		// open connection
		open();
		
		int id = score.getVersion();
		
		// Only an id of exactly 1 passes: 0 or less, or anything above 1, returns false without
		// writing.
		if(id <= 0 || score.getVersion() > 1) {
			// invalid id
			close();
			return false;
		}

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		DataOutputStream dataStream = new DataOutputStream(outputStream);
		
		try {
			score.write(dataStream);
		} catch(IOException ex) {
			logError(ex.toString());
			close();

			return false;
		}
		
		byte[] buffer = outputStream.toByteArray();
		
		try {
			// setRecord replaces the record with this id in place rather than adding a new one.
			recordStore.setRecord(id, buffer, 0, buffer.length);  
		} catch(RecordStoreException ex) {
			logError(ex.toString());
			close();

			return false;
		}
		
		try {
			dataStream.close();
			outputStream.close();
			close();
		} catch(IOException ex) {
			ex.printStackTrace();
			close();

			return false;
		}
		
		return true;
	}
	
	public final NamedRecord loadScore(int id_) {
		open();

		try {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(recordStore.getRecord(1));
			DataInputStream dataStream = new DataInputStream(inputStream);
			NamedRecord record = null;

			try {
				record = readRecord(dataStream);
			} catch(EOFException ex) {
				logError(ex.toString());
				close();
				return null;
			}

			dataStream.close();
			inputStream.close();
			close();

			return record;
		} catch(RecordStoreException ex) {
			logError(ex.toString());
			close();
			return null;
		} catch(IOException ex) {
			logError(ex.toString());
			close();
			return null;
		}
	}
}
