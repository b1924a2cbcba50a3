// Stand-in for the maker's library www.com.library: AESCrypto, symmetric string encryption of
// credentials. Scheme of this stand-in: AES-128/CBC/PKCS5Padding with the fixed key and IV below,
// UTF-8 text, Base64 (no line wraps) cipher text. Written from the app's calls.
package www.com.library.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESCrypto {
    private static final byte[] KEY = "wcl.aes.key.0001".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "wcl.aes.iv.00001".getBytes(StandardCharsets.UTF_8);

    private AESCrypto() {
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return c;
    }

    public static String Encrypt(String plain) throws Exception {
        if (plain == null) return null;
        byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String Decrypt(String cipherText) throws Exception {
        if (cipherText == null) return null;
        byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }
}
