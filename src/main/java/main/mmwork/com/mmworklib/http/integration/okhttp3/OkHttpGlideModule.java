package main.mmwork.com.mmworklib.http.integration.okhttp3;

import android.content.Context;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.c.d_2;

import java.io.InputStream;

/**
 * Replaces the default {@link java.net.HttpURLConnection} based URL
 * loader with an OkHttp based one.
 */
public class OkHttpGlideModule implements com.bumptech.glide.d.a_2 {

  @Override
  public void a(Context context, h_2 builder) {

  }

  @Override
  public void a(Context context, g_2 glide) {
    // Registers the OkHttp loader for Glide URL models, so image streams go through the shared
    // client.
    glide.a(d_2.class, InputStream.class, new OkHttpUrlLoader.Factory());
  }
}
