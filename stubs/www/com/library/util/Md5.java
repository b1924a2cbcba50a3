// Stand-in for the maker's library www.com.library: Md5, the lowercase hex MD5 digest.
package www.com.library.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5 {
    private Md5() {
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
