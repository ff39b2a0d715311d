/*
 * Decrypts a configuration asset with AES in CBC mode and returns it as a trimmed UTF-8 string, or
 * an empty string on any failure. loadConfig simply delegates to readEncryptedConfig.
 */
package com.bralefen.dynamicloader;

import android.content.res.AssetManager;

import com.bralefen.env.AppEnv;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 读取配置
 *
 */
public class Config {

	public static String readEncryptedConfig(AssetManager am) {
		String assetName;
		if(AppEnv.loadNativeLibrary()){
			assetName = "dlv8.dat";
		}else{
			assetName = "dl.dat";
		}
		try {
			byte[] encryptedData = readAssetBytes(am,assetName);
			SecretKeySpec keySpec = new SecretKeySpec("162b42dbc2c17c45".getBytes("UTF-8"), "AES");
			// NoPadding requires the asset length to be a multiple of the 16-byte AES block.
			// Filler at the end is dropped later by trim(), which strips characters up to U+0020.
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec("abcdefgiabcdefgi".getBytes("UTF-8")));
			byte[] decryptedData = cipher.doFinal(encryptedData);
			return new String(decryptedData,"UTF-8").trim();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			// DynamicLoaderMgr.parseConfig treats this empty result as having no configuration.
			return "";
		}
	}

	public static String loadConfig(AssetManager am) {
		return readEncryptedConfig(am);
	}

	private static byte[] readAssetBytes(AssetManager am, String assetName) throws IOException{
		InputStream is = am.open(assetName);
		byte[] buffer = new byte[is.available()];
		is.read(buffer);
		is.close();
		return buffer;
	}
}
