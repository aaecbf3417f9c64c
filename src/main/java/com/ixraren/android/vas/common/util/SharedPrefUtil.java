/*
 * Stores a Java-serializable object in SharedPreferences as Base64 text of its serialized bytes,
 * and reads it back the same way. Saving writes synchronously with commit. Loading gives null when
 * the key is absent or the bytes can't be turned back into an object, and the caller casts the
 * result.
 */
package com.ixraren.android.vas.common.util;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 以Base64文本保存可序列化对象
 */
public class SharedPrefUtil {
	private static final String TAG = "SharedPrefUtil";

	public static void saveSharedPreferences(SharedPreferences sp, String key, Object value) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			// A value that isn't Serializable throws NotSerializableException here; it is an
			// IOException, so it is logged and nothing is stored.
			oos.writeObject(value);
			oos.close();
			sp.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).commit();
		} catch (IOException e) {
			Log.w(TAG, "save " + key + " failed", e);
		}
	}

	public static Object loadSharedPreferences(SharedPreferences sp, String key) {
		String text = sp.getString(key, null);
		if (text == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
			return ois.readObject();
		} catch (IOException | ClassNotFoundException e) {
			Log.w(TAG, "load " + key + " failed", e);
			return null;
		}
	}
}
