package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Fixed-size and typed reads declare EOFException, which callers must catch or rethrow. request,
 * skip, j1, x0, M, C1 and peek declare none.
 */
public interface e_2 extends Source, ReadableByteChannel {
  Buffer c();

  InputStream l2();

  boolean k1();

  void M0(long byteCount) throws EOFException;

  /**
   * Returns a boolean instead of throwing, unlike M0, which declares EOFException.
   */
  boolean request(long byteCount);

  byte readByte() throws EOFException;

  short readShort() throws EOFException;

  int readInt() throws EOFException;

  long G0() throws EOFException;

  int O1() throws EOFException;

  int m2(Options options);

  byte[] j1();

  byte[] A0(long byteCount) throws EOFException;

  void readFully(byte[] sink) throws EOFException;

  ByteString X0(long byteCount) throws EOFException;

  String x0();

  String M(long byteCount);

  void skip(long byteCount);

  void H(Buffer sink, long byteCount) throws EOFException;

  long d2(q0_2 sink);

  String C1(Charset charset);

  String T0(long byteCount) throws EOFException;

  long B(ByteString bytes);

  long J(ByteString bytes);

  boolean b0(long offset, ByteString bytes);

  e_2 peek();

  Buffer r();

  short E0() throws EOFException;

  long k2() throws EOFException;

  long n1() throws EOFException;

  long readLong() throws EOFException;
}
