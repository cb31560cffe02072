// Stand-in for the JDK's old BASE64Decoder (a CharacterDecoder): decodes one Base64 atom at a time
// and throws StreamExhaustedException when the input has run out.
package codec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public class Base64Decoder {

    /** Reads len (2 to 4) characters, skipping line breaks, and writes the bytes they hold. */
    public void decodeAtom(PushbackInputStream in, OutputStream out, int len) throws IOException {
        int bits = 0;
        int chars = 0;
        for (int i = 0; i < len; i++) {
            int c;
            do {
                c = in.read();
            } while (c == '\n' || c == '\r');
            if (c == -1) {
                throw new StreamExhaustedException();
            }
            if (c != '=') {
                int value = Base64Encoder.ALPHABET.indexOf(c);
                if (value < 0) {
                    throw new IOException("Bad Base64 character: " + (char) c);
                }
                bits |= value << (18 - 6 * i);
                chars++;
            }
        }
        for (int i = 0; i < chars - 1; i++) {
            out.write((bits >> (16 - 8 * i)) & 0xff);
        }
    }
}
