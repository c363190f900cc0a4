/*
 * Owns the user.db SQLite database with its single user table, and the password hashing for that
 * table's password column. hashPassword draws a random 16-byte salt and derives a PBKDF2 hash.
 * checkPassword takes the salt stored before the colon, rehashes the candidate with it and
 * compares the two encoded strings.
 */
package com.obvario;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class MyHelper extends SQLiteOpenHelper {
    public MyHelper(Context context) {
        super(context, "user.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user(_id INTEGER PRIMARY KEY AUTOINCREMENT, account VARCHAR(40), password VARCHAR(40))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 密码只保存加盐的 PBKDF2 哈希，格式为 盐:哈希
    public static String hashPassword(String password) {
        // Each call gets a new salt, so hashing the same password twice gives different strings.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hashPassword(password, salt);
    }

    public static boolean checkPassword(String password, String stored) {
        String[] parts = stored.split(":");
        // A stored value without exactly one colon fails before any hashing. Otherwise the whole
        // "salt:hash" text is rebuilt and compared byte for byte with MessageDigest.isEqual, whose
        // running time doesn't depend on where the bytes first differ.
        return parts.length == 2 && MessageDigest.isEqual(stored.getBytes(), hashPassword(password, Base64.decode(parts[0], Base64.NO_WRAP)).getBytes());
    }

    private static String hashPassword(String password, byte[] salt) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
