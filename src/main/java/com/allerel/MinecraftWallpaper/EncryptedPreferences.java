/*
 * Stores string values in a private SharedPreferences file, AES-encrypting every value and, when
 * the flag is on, every key too. The constructor creates three ciphers, and initCiphers keys them
 * all from the SHA-256 hash of the secret: two CBC ciphers sharing one IV for values, and an ECB
 * cipher for keys. put and get both pass the key through encryptKey, so reads must use the same
 * secret and flag as writes. Stored values are Base64 text of the cipher output. Crypto and
 * encoding failures surface as WrappedRuntimeException.
 */
package com.allerel.MinecraftWallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedPreferences {


    private final SharedPreferences preferences;
    private final boolean encryptionEnabled;
    /**
     * keyCipher takes no IV, so a given key name always encrypts to the same text, which lets get
     * find the entry that put wrote.
     */
    private final Cipher encryptCipher, decryptCipher, keyCipher;


    public EncryptedPreferences(Context context, String name, String secret, boolean encryptionEnabled) {
        try {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            // The ciphers must exist before initCiphers initializes them; preferences and the flag
            // are set only after that succeeds.
            initCiphers(secret);
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            this.encryptionEnabled = encryptionEnabled;

        } catch (GeneralSecurityException e) {
            throw new WrappedRuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new WrappedRuntimeException(e);
        }
    }

    private static byte[] runCipher(Cipher cipher, byte[] input) {
        try {
            // doFinal returns the cipher to its initialized state, so each shared cipher can be
            // reused for the next value.
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new WrappedRuntimeException(e);
        }
    }

    private void putEncrypted(String key, String value) {
        String encryptedValue = encrypt(value, encryptCipher);
        // commit writes synchronously and blocks until the file is written.
        preferences.edit().putString(key, encryptedValue).commit();
    }

    private String encryptKey(String key) {
        // With the flag off, the raw key name is stored, but putEncrypted still encrypts the
        // value.
        return encryptionEnabled ? encrypt(key, keyCipher) : key;
    }


    protected String encrypt(String input, Cipher cipher) {
        byte[] encrypted;
        try {
            encrypted = runCipher(cipher, input.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new WrappedRuntimeException(e);
        }
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    protected IvParameterSpec createIv() {
        // The IV is one cipher block long (16 bytes for AES) and is copied from the start of the
        // fixed string below.
        byte[] iv = new byte[encryptCipher.getBlockSize()];
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0, encryptCipher.getBlockSize());
        return new IvParameterSpec(iv);
    }


    protected void initCiphers(String secretKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        // createIv reads encryptCipher's block size, so this must run after the ciphers are
        // created.
        IvParameterSpec ivParameterSpec = createIv();
        SecretKeySpec key = createKey(secretKey);

        encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
        decryptCipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
        keyCipher.init(Cipher.ENCRYPT_MODE, key);
    }

    public void put(String key, String value) {
        if (value == null) {
            // A null value removes the entry instead of storing anything.
            preferences.edit().remove(encryptKey(key)).commit();
        } else {
            putEncrypted(encryptKey(key), value);
        }
    }

    protected SecretKeySpec createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // SHA-256 yields 32 bytes, so any password becomes a 256-bit AES key.
        byte[] keyBytes = sha256(password);


        return new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
    }


    protected byte[] sha256(String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();

        return digest.digest(s.getBytes("UTF-8"));
    }


    public String get(String key) {
        // The key is mapped once for contains and again for getString; a missing entry returns
        // null and never decrypts the empty default.
        return preferences.contains(encryptKey(key))
                ? decrypt(preferences.getString(encryptKey(key), ""))
                : null;
    }

    protected String decrypt(String encrypted) {
        // Reverses encrypt: Base64 decode, CBC decrypt, then UTF-8 decode; a padding error from
        // the cipher is rethrown by runCipher as WrappedRuntimeException.
        byte[] base64Decoded = Base64.decode(encrypted, Base64.NO_WRAP);
        byte[] secret = runCipher(decryptCipher, base64Decoded);
        try {
            return new String(secret, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new WrappedRuntimeException(e);
        }
    }
}
