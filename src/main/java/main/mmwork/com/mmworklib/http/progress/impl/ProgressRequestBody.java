package main.mmwork.com.mmworklib.http.progress.impl;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

import main.mmwork.com.mmworklib.http.progress.ProgressListener;

/**
 * <p>
 * 上传进度的body体.<br>
 *
 */
public class ProgressRequestBody extends RequestBody {

  private final RequestBody delegate; // 实际的待包装请求体
  private final ProgressListener listener; // 进度回调接口
  private BufferedSink bufferedSink;

  /**
   * 构造函数，赋值
   *
   * @param delegate 待包装的请求体
   * @param listener 进度回调接口
   */
  public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
    this.delegate = delegate;
    this.listener = listener;
  }

  /**
   * 重写调用实际的响应体的contentType
   *
   * @return MediaType
   */
  @Override
  public MediaType contentType() {
    return delegate.contentType();
  }

  /**
   * The sink counts bytes as they pass through to the real sink; the total length is read lazily
   * on the first write.
   */
  private Sink wrapSink(Sink sink){
    return new ForwardingSink(sink) {
      long bytesWritten = 0L;
      long totalBytes = 0L;
      @Override
      public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // A zero total is read again on each write, so a body whose length stays zero asks for it
        // every time.
        if(totalBytes == 0L){
          totalBytes = ProgressRequestBody.this.contentLength();
        }
        bytesWritten += byteCount;
        if (listener != null) {
          // If the length is unknown (-1), done never becomes true.
          listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
        }
      }
    };
  }

  /**
   * 写入
   *
   * @param sink BufferedSink
   */
  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // Each write wraps the sink it is given, so a body written again (a retry, or a buffer first)
    // reaches that sink and counts its progress from zero.
    bufferedSink = Okio.buffer(wrapSink(sink));
    delegate.writeTo(bufferedSink);
    // Flush so buffered bytes reach the counting sink and the final progress call fires before
    // returning.
    bufferedSink.flush();
  }

  /**
   * 重写调用实际的响应体的contentLength
   *
   * @return contentLength
   * @throws IOException 异常
   */
  @Override
  public long contentLength() throws IOException {
    return delegate.contentLength();
  }

}
