// Stand-in for the JDK's old CEStreamExhausted: signals that a Base64Decoder has no more input.
package codec;

import java.io.IOException;

public class StreamExhaustedException extends IOException {
}
