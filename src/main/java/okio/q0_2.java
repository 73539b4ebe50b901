package okio;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Redeclared without a throws clause, so callers of flush and close need not catch IOException.
 */
public interface q0_2 extends Closeable, Flushable {
  void h0(Buffer source, long byteCount);

  @Override
  void flush();

  Timeout timeout();

  @Override
  void close();
}
