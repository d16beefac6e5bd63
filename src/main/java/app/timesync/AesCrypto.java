/*
 * Encrypts and decrypts strings with AES in ECB mode and PKCS5 padding, carrying ciphertext as
 * Base64 text. The one-argument overloads use a built-in key, and the two-argument overloads take
 * any key string. buildKey pads that string to the cipher key length. Every failure is logged and
 * returns null instead of throwing.
 */
package app.timesync;

import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    public static final String TAG = AesCrypto.class.getSimpleName() + " --> ";

    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public static String encrypt(String data) {
        return encrypt(data, "Z2U0VJoLEAMVi1xoPWyDaQ==");
    }

    public static String decrypt(String data) {
        return decrypt(data, "Z2U0VJoLEAMVi1xoPWyDaQ==");
    }

    /**
     * Takes the UTF-8 bytes, then encrypts, then Base64-encodes; null data or an unusable key also
     * ends in null through the catch.
     */
    public static String encrypt(String data, String secretKey) {
        try {
            Cipher cipherInstance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipherInstance.init(Cipher.ENCRYPT_MODE, buildKey(secretKey));
            return base64Encode(cipherInstance.doFinal(data.getBytes(CHARSET)));
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    /**
     * Reverses encrypt: Base64-decodes, decrypts, then reads the bytes as UTF-8; wrong keys or
     * corrupt input give null.
     */
    public static String decrypt(String base64Data, String secretKey) {
        try {
            byte[] encrypted = base64Decode(base64Data);
            Cipher cipherInstance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipherInstance.init(Cipher.DECRYPT_MODE, buildKey(secretKey));
            byte[] decrypted = cipherInstance.doFinal(encrypted);
            return new String(decrypted, CHARSET);
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    /**
     * Keys shorter than 32 characters get '0' appended up to 32, so a 20-character ASCII key gains
     * 12 zeros and yields 32 bytes for AES-256. Longer keys are kept as they are, and a byte
     * length AES does not accept makes init fail, so the caller gets null.
     */
    public static SecretKeySpec buildKey(String secretKey) {
        return new SecretKeySpec(padRight(secretKey, 32, "0").getBytes(CHARSET), "AES");
    }

    /**
     * Appends {@code text} until the string reaches {@code length} characters.
     */
    public static String padRight(String str, int length, String text) {
        // A str already at or past length comes back unchanged. Otherwise text is appended once
        // per missing character, so ("abc", 5, "0") gives "abc00".
        int strLength = str.length();
        if (strLength < length) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            for (int i = 0; i < length - strLength; i++) {
                sb.append(text);
            }
            str = sb.toString();
        }
        return str;
    }

    public static byte[] base64Decode(String data) {
        return Base64Codec.decode(data);
    }

    public static String base64Encode(byte[] data) {
        return Base64Codec.encode(data);
    }

    public static void logError(Exception exc) {
        exc.printStackTrace();
        Log.e(TAG, TAG + exc);
    }
}
