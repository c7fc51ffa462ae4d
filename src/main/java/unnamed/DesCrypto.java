/*
 * Encrypts and decrypts with DES in CBC mode with PKCS5 padding, carrying ciphertext as Android
 * Base64 text. Encryption turns a string into bytes, encrypts them and Base64-encodes the result.
 * Decryption Base64-decodes, decrypts and builds a String from the plain bytes. Both directions
 * take the key from the key string and use the same constant IV, so a value decrypts only with the
 * same key string.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密类
 */
public class DesCrypto {

	public static String decryptBase64(String key, String s) {
		// This value is returned unchanged when anything below throws, because the catch swallows
		// the exception. Bad Base64, a bad key or bad padding all yield an empty string.
		String str = "";
		try {
			byte[] data = null;
			if (System.getProperty("os.name") != null
					&& ("sunos".equalsIgnoreCase(System.getProperty("os.name")) || "linux"
							.equalsIgnoreCase(System.getProperty("os.name")))) {
				data = Base64.decode(s, 0);
				data = decryptBytes(key, data);
			} else {
				data = Base64.decode(s, 0);
				data = decryptBytes(key, data);
			}
			// Plain bytes and key bytes both use the platform default charset, so the encrypting
			// side must use the same charset.
			str = new String(data);
		} catch (Exception ex) {
		}

		return str;
	}

	public static String decrypt(String key, String s) {
		return decryptBase64(key, s);
	}

	public static byte[] decryptBytes(String key, byte[] data) throws Exception {
		try {
			// DESKeySpec uses only the first 8 bytes of the key. A key shorter than 8 bytes throws
			// InvalidKeyException, which reaches the caller wrapped in Exception.
			DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory secretKeyFactory = SecretKeyFactory
					.getInstance("DES");
			SecretKey secretKey = (SecretKey) secretKeyFactory
					.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
			// Mode 2 is Cipher.DECRYPT_MODE. The IV must equal the one encryptBytesToBase64 uses,
			// or the first block decrypts to wrong bytes.
			cipher.init(2, secretKey, iv);

			byte[] result = cipher.doFinal(data);
			return result;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Encrypt String and convert encrypted bytes to the BASE64 String format.
	 */
	public static String encryptString(String key, String s) throws Exception {
		return encryptBytesToBase64(key, s.getBytes());
	}

	/**
	 * Encrypt bytes and convert encrypted bytes to the BASE64 String format.
	 */
	public static String encryptBytesToBase64(String key, byte[] data)
			throws Exception {
		try {
			DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory secretKeyFactory = SecretKeyFactory
					.getInstance("DES");
			SecretKey secretKey = (SecretKey) secretKeyFactory
					.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
			// Mode 1 is Cipher.ENCRYPT_MODE. PKCS5 padding rounds output up to a multiple of 8
			// bytes: 5 input bytes give 8, and 8 give 16.
			cipher.init(1, secretKey, iv);

			byte[] encryptData = cipher.doFinal(data);
			// Flag 0 is Base64.DEFAULT, which adds line breaks to long output; decryptBase64
			// decodes with the same flag.
			String base64 = Base64.encodeToString(encryptData, 0);
			return base64;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
}
