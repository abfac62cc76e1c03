/*
 * Stores numbered int arrays in Android SharedPreferences. Each name is its own private
 * preferences file, each record id is a key, and each array is kept as a comma-joined string.
 * MIDlet.self must be set before any call.
 */
package iec.birdhunt;

import android.content.Context;
import android.content.SharedPreferences;

import javax.microedition.midlet.MIDlet;

public class IECRecordStore {

	private SharedPreferences store(String name) {
		return MIDlet.self.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public boolean hasRecord(String name) {
		// Returns true when the named store holds any key at all, whatever the record ids.
		return !store(name).getAll().isEmpty();
	}

	public void saveIntArry(String name, int recordId, int[] data) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0)
				sb.append(',');
			sb.append(data[i]);
		}
		// commit writes at once, and saving an id that already exists replaces its array; an empty
		// array is stored as an empty string.
		store(name).edit().putString(String.valueOf(recordId), sb.toString()).commit();
	}

	public int[][] readIntArrays(String name, int n) {
		SharedPreferences store = store(name);
		int[][] data = new int[n][];
		for (int i = 0; i < n; i++) {
			// Reads ids 1 to n, so row 0 holds id 1; an id that was never saved gives an empty
			// string and so an empty row.
			String record = store.getString(String.valueOf(i + 1), "");
			String[] parts = record.isEmpty() ? new String[0] : record.split(",");
			data[i] = new int[parts.length];
			for (int j = 0; j < parts.length; j++) {
				data[i][j] = Integer.parseInt(parts[j]);
			}
		}
		return data;
	}
}
