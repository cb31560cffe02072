// Stand-in for the JDK's old BASE64Encoder (a CharacterEncoder): standard Base64 atoms; the caller
// breaks lines through printStream.
package codec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public class Base64Encoder {

    static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public PrintStream printStream;

    /** Writes len (1 to 3) bytes from data[offset] as four characters, padded with '='. */
    public void encodeAtom(OutputStream out, byte[] data, int offset, int len) throws IOException {
        int bits = 0;
        for (int i = 0; i < 3; i++) {
            bits = (bits << 8) | (i < len ? data[offset + i] & 0xff : 0);
        }
        for (int i = 0; i < 4; i++) {
            out.write(i <= len ? ALPHABET.charAt((bits >> (18 - 6 * i)) & 0x3f) : '=');
        }
    }
}
