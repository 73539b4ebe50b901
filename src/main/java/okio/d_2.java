package okio;

import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;

/**
 * Writer methods return d_2, which lets calls be chained.
 */
public interface d_2 extends q0_2, WritableByteChannel {
  Buffer c();

  d_2 K();

  d_2 write(byte[] source);

  d_2 write(byte[] source, int offset, int byteCount);

  long n0(Source source);

  d_2 writeByte(int b);

  d_2 writeShort(int s);

  d_2 writeInt(int i);

  d_2 H1(long v);

  d_2 O0(long v);

  d_2 X1(ByteString byteString);

  d_2 X(String string);

  d_2 k0(String string, int beginIndex, int endIndex);

  d_2 I1(String string, Charset charset);

  d_2 u();

  /**
   * Redeclared without a throws clause, so flushing needs no IOException handling.
   */
  @Override
  void flush();
}
