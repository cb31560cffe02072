/*
 * Encrypts and decrypts strings with AES, using a key string obtained from CipherClient at class
 * load. encrypt turns the cipher bytes into text through encode. encode feeds 3-byte groups to a
 * Base64Encoder and ends a line after every 57 input bytes. decrypt reverses this by feeding
 * 4-character atoms to a Base64Decoder until input runs out, then decrypts. The encoder and
 * decoder are shared statics, and each encode call points the encoder's printStream at its own
 * output buffer.
 */
package app.support;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PushbackInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import codec.Base64Decoder;
import codec.Base64Encoder;
import codec.StreamExhaustedException;
import net.idik.lib.cipher.so.CipherClient;

public class CipherUtil {

    public static String key = CipherClient.solcue();

    public static Base64Encoder encoder = new Base64Encoder();
    public static Base64Decoder decoder = new Base64Decoder();

    public static String encrypt(String clear) throws Exception {
        // The key bytes come from the platform default charset, and their count sets the AES key
        // size; only 16, 24 or 32 bytes are accepted by init.
        byte[] raw = new SecretKeySpec(key.getBytes(), "AES").getEncoded();
        byte[] b = clear.getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        // Mode 1 is Cipher.ENCRYPT_MODE; the bare "AES" transformation leaves mode and padding to
        // the provider default.
        cipher.init(1, secretKeySpec);
        byte[] encrypted = cipher.doFinal(b);
        return encode(encrypted);
    }

    public static String decrypt(String encrypted) throws Exception {
        byte[] decrypted;
        // This getBytes overload keeps only the low byte of each char, which covers ASCII encoded
        // text.
        byte[] raw = new byte[encrypted.length()];
        encrypted.getBytes(0, encrypted.length(), raw, 0);
        ByteArrayInputStream bias = new ByteArrayInputStream(raw);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            PushbackInputStream pbis = new PushbackInputStream(bias);
            int i = 0;
            // decode 4-character atoms until the decoder signals the end of input
            while (true) {
                // i advances by 4 only until it reaches 68. After that every atom is decoded with
                // 4 characters, and the loop ends only when decodeAtom throws
                // StreamExhaustedException.
                if (i + 4 >= 72) {
                    if (i + 4 == 72) {
                        decoder.decodeAtom(pbis, baos, 4);
                    } else {
                        decoder.decodeAtom(pbis, baos, 72 - i);
                    }
                } else {
                    decoder.decodeAtom(pbis, baos, 4);
                    i += 4;
                }
            }
        } catch (StreamExhaustedException exhausted) {
            // Running out of input is the normal exit, and everything decoded so far becomes the
            // ciphertext.
            decrypted = baos.toByteArray();
        }
        SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        // Mode 2 is Cipher.DECRYPT_MODE, with the same key derivation as encrypt so the two
        // round-trip.
        cipher.init(2, skeyspec);
        byte[] original = cipher.doFinal(decrypted);
        return new String(original);
    }

    private static String encode(byte[] b) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bais = new ByteArrayInputStream(b);
        try {
            // 57 input bytes make one line of encoded output
            byte[] buffer = new byte[57];
            encoder.printStream = new PrintStream(baos);
            while (true) {
                int i = 0;
                while (true) {
                    if (i >= 57) {
                        i = 57;
                        break;
                    }
                    int c = bais.read();
                    if (c == -1) {
                        break;
                    }
                    buffer[i] = (byte) c;
                    i++;
                }
                if (i == 0) {
                    // ISO-8859-1 maps each output byte to exactly one char.
                    return baos.toString("8859_1");
                }
                int j = 0;
                while (j < i) {
                    // Full 3-byte groups go in whole, and a trailing 1 or 2 bytes go in as a short
                    // atom. For example, 58 input bytes give one 57-byte line of 19 atoms, a line
                    // break, then one 1-byte atom.
                    if (j + 3 <= i) {
                        encoder.encodeAtom(baos, buffer, j, 3);
                    } else {
                        encoder.encodeAtom(baos, buffer, j, i - j);
                    }
                    j += 3;
                }
                // Only a full 57-byte line gets a line break, so a final short line ends without
                // one.
                if (i >= 57) {
                    encoder.printStream.println();
                }
            }
        } catch (Exception e) {
            // Any encoding failure is rethrown as an Error, which escapes the checked exceptions
            // that encrypt declares.
            throw new Error("CharacterEncoder.encode internal error");
        }
    }
}
