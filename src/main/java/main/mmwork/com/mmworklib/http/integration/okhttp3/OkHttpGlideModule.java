package main.mmwork.com.mmworklib.http.integration.okhttp3;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * Replaces the default {@link java.net.HttpURLConnection} based URL
 * loader with an OkHttp based one.
 */
public class OkHttpGlideModule implements com.bumptech.glide.module.GlideModule {

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {

  }

  @Override
  public void registerComponents(Context context, Glide glide) {
    // Registers the OkHttp loader for Glide URL models, so image streams go through the shared
    // client.
    glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
  }
}
