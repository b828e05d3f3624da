/*
 * Sends HTTP GET and POST requests through Apache HttpClient and returns each response body as a
 * byte array, or a one-byte array holding a letter that marks the kind of failure. The base URL
 * comes from HttpEngine unless the caller forces a full URL. A cached network-type byte, filled
 * lazily from NetWorkUtils through NET_TYPES, picks the connect and read timeouts when the shared
 * API client is first built. Instances keep the client and the stream they last used, so
 * disConnect can close that stream and shut down the client's connection manager, which is the
 * shared static one.
 */
package com.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.service.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtils {
    public static final String TAG = "HttpUtils";

    /**
     * The two timeouts are in seconds and are multiplied by 1000 in getHttpClient, so these
     * defaults mean 45000 ms read and 20000 ms connect; the buffer size is in bytes.
     */
    static final int DEFAULT_SO_TIMEOUT = 45;
    static final int DEFAULT_CONNECTION_TIMEOUT = 20;
    static final int DEFAULT_SOCKET_BUFFER_SIZE = 8192;

    /**
     * Number of attempts in the post retry loops; a timeout on every attempt ends the loop and the
     * method returns null.
     */
    private static final int NET_TRY_CNT = 2;

    /**
     * Fallback values for netByte when the network code has no entry in NET_TYPES; they sit
     * outside the APN_ range of 1 to 11.
     */
    static final byte NET_TYPE_UNKNOWN = 99;
    static final byte NET_TYPE_WAP = 98;

    /**
     * 该类为获取http请求和头部信息的操作类
     */

    public static final byte APN_WIFI = 1;
    public static final byte APN_CMNET = 5;
    public static final byte APN_CMWAP = 4;
    public static final byte APN_UNINET = 7;
    public static final byte APN_UNIWAP = 6;
    public static final byte APN_3GNET = 9;
    public static final byte APN_3GWAP = 8;
    public static final byte APN_CTNET = 11; // 电信EVDO上网（net接入点）
    public static final byte APN_CTWAP = 10; // 电信EVDO上网（wap接入点）

    /**
     * Keys are the codes returned by NetWorkUtils.getNetworkType, values are the APN_ bytes; for
     * example code 2 maps to APN_CMNET, which is 5.
     */
    static final HashMap<Integer, Byte> NET_TYPES = new HashMap<Integer, Byte>();

    // 网络类型编号到接入点类型的映射
    static {
        NET_TYPES.put(0, APN_WIFI);
        NET_TYPES.put(1, APN_CMWAP);
        NET_TYPES.put(2, APN_CMNET);
        NET_TYPES.put(3, APN_UNIWAP);
        NET_TYPES.put(4, APN_UNINET);
        NET_TYPES.put(5, APN_3GWAP);
        NET_TYPES.put(6, APN_3GNET);
        NET_TYPES.put(7, APN_CTWAP);
        NET_TYPES.put(8, APN_CTNET);
    }

    /**
     * -1 means not yet computed; getNetByte fills it on first use, and it changes again only when
     * refreshNetByte runs.
     */
    private static byte netByte = -1;
    private HttpURLConnection mHttpConnect;
    private DefaultHttpClient mHttpClient;
    /**
     * Last response stream read by this instance, kept so disConnect can close it.
     */
    private InputStream mInputStream = null;

    /**
     * 重置网络环境变量
     */
    protected static void refreshNetByte() {
        // Locks on NET_TYPES so a reader in getNetByte never sees a half-updated value; codes
        // missing from the map fall back to the WAP or unknown marker depending on
        // NetWorkUtils.isWap.
        synchronized (NET_TYPES) {
            Context mContext = ThreadUtils.getAppContext();
            int apn = NetWorkUtils.getNetworkType(mContext);
            if (NET_TYPES.containsKey(apn)) {
                netByte = NET_TYPES.get(apn);
            } else {
                if (NetWorkUtils.isWap()) {
                    netByte = NET_TYPE_WAP;
                } else {
                    netByte = NET_TYPE_UNKNOWN;
                }
            }
        }
    }

    /**
     * 获取网络类型
     *
     * @return
     */
    public static byte getNetByte() {
        // The -1 check runs outside the lock, so two threads can both refresh on first use; the
        // result is the same either way.
        if (netByte == -1) {
            refreshNetByte();
        }
        synchronized (NET_TYPES) {
            return netByte;
        }
    }

    /**
     * 获取当前网络接入点
     *
     * @return
     */
    public static String getApnName() {
        return NetWorkUtils.getNetworkName(ThreadUtils.getAppContext());
    }

    /**
     * 判断网络连接是否可用
     *
     * @return
     */
    public static boolean isNetworkActive() {
        return NetWorkUtils.isNetworkActive();
    }

    /**
     * 判断当前网络是否为wifi网络
     *
     * @return
     */
    public static boolean isWifi() {
        // Uses the cached value, so a network change is not seen until refreshNetByte runs again.
        return getNetByte() == APN_WIFI;
    }

    /**
     * load json
     */
    public byte[] getJson(String action, String value, boolean isForceUse) {
        HttpGet mHttpGet;
        // The shared API client is reused across calls and stored on the instance so disConnect
        // can shut it down later.
        String api = HttpEngine.getInstance().getRefer();
        DefaultHttpClient mHttpClient = getApiHttpClient();
        this.mHttpClient = mHttpClient;
        // With isForceUse the action is taken as a complete URL and the base address is not
        // prepended.
        if (isForceUse) {
            mHttpGet = new HttpGet(action + value);
        } else {
            mHttpGet = new HttpGet(api + action + value);
        }

        if (Logger.isDebug()) {
            // The logged URL always includes the base address, even when isForceUse skipped it in
            // the request.
            Logger.d(TAG, "[getJson] request url:" + api + action +  value);
        }

        mHttpGet.setHeader("Accept-Language", "zh-cn");
        mHttpGet.setHeader("Connection", "Keep-Alive");
        mHttpGet.setHeader("charset", "UTF-8");
        String userAgent =  System.getProperty("http.agent");
        mHttpGet.addHeader("User-Agent",userAgent);

        try {
            // 请求get方式的http，返回值是HttpResponse
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
            //获得响应信息
            return decodeResponse(action, mHttpResponse, false);
        } catch (IOException e) {
            Logger.e(TAG, e);
        }
        // Reached only when execute or decoding throws an IOException, so callers must handle null
        // as well as the one-byte markers.
        return null;
    }

    /**
     * Reads an HttpURLConnection response: a 200 body, gunzipped when Content-Encoding is exactly
     * gzip; 'p' for any other status; 'q' when both the status read and the fallback read fail.
     */
    private byte[] decodeRsp(HttpURLConnection httpConnect) {
        if (httpConnect == null) {
            return null;
        }
        byte[] buffer = null;
        InputStream mInputStream = null;
        int status = -1;
        try {
            // 通过HttpURLConnection获取请求响应
            status = httpConnect.getResponseCode(); //此方法属于阻塞方法，直到等到响应后才返回HTTP状态

            if (status == HttpURLConnection.HTTP_OK) {
                String encoding = httpConnect.getHeaderField("Content-Encoding");
                // Only the exact lowercase value gzip selects decompression; any other encoding is
                // returned as raw bytes.
                boolean bGzip = (!TextUtils.isEmpty(encoding) && encoding.equals("gzip"));
                if (bGzip) {
                    mInputStream = new GZIPInputStream(httpConnect.getInputStream());
                } else {
                    mInputStream = httpConnect.getInputStream();
                }

                this.mInputStream = mInputStream;
                buffer = getBytesFromInputStream(mInputStream);
            } else {
                buffer = new byte[1];
                buffer[0] = 'p';
            }
        } catch (IOException e) {
            Logger.e(TAG, e);
            // After getResponseCode fails the body is read once more directly, so any bytes the
            // server did send are still returned.
            try {
                mInputStream = httpConnect.getInputStream();
                this.mInputStream = mInputStream;
                if (mInputStream != null) {
                    buffer = getBytesFromInputStream(mInputStream);
                } else {
                    buffer = new byte[1];
                    buffer[0] = 'q';
                }
            } catch (IOException e1) {
                Logger.e(TAG, e1);
                buffer = new byte[1];
                buffer[0] = 'q';
            }
        } finally {
            // getBytesFromInputStream already closes the stream, so this close is a second one on
            // the same stream.
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (IOException e) {
                    Logger.e(TAG, e);
                }
            }
        }
        return buffer;
    }

    // 从输入流中读取字节放到字节数组中
    private final byte[] getBytesFromInputStream(InputStream is) {
        // Copies the stream in 1024-byte chunks and always closes it.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        try {
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // A read error stops the copy, and the bytes read so far are still returned, so a
            // truncated body looks like a complete one.
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();  //关闭io流
                } catch (IOException e) {
                    Logger.e(TAG, e);
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Logger.e(TAG, e);
                }
            }
        }
        return os.toByteArray();
    }

    /**
     * post json date data
     *
     * @param v2
     * @param json
     * @return
     * @throws Exception
     */
    public byte[] postJsonV2(String v2, ByteArrayEntity json, boolean isForceUse) throws Exception {
        // Uses the shared API client, and clears its cookie store first so no cookies from earlier
        // responses go with this request.
        DefaultHttpClient mHttpClient = getApiHttpClient();
        this.mHttpClient = mHttpClient;
        // The cookie store belongs to the shared client, so this also clears cookies for every
        // other user of the same client.
        mHttpClient.getCookieStore().clear();

        String api = HttpEngine.getInstance().getRefer();

        if(Logger.isDebug()){
            Logger.d(TAG, "[postJsonV2]request url:" + api + v2);
        }

        String sUrl = v2;
        if(!isForceUse){
            sUrl = api + v2;
        }

        // This strips every space from the URL; its case is kept.
        sUrl = sUrl.replaceAll(" ", "");
        HttpPost post = new HttpPost(sUrl);
        post.setHeader("Referer", api);
        post.setHeader("Connection", "Keep-Alive");
        post.setHeader("charset", "UTF-8");
        post.setHeader("Content-Type", "application/json; charset=utf-8");
        String userAgent =  System.getProperty("http.agent");
        post.addHeader("User-Agent",userAgent);

        // getLoginStatus returns an empty string, so the Cookie header is not added.
        String loginCookie = getLoginStatus();
        if (!TextUtils.isEmpty(loginCookie)) {
            post.setHeader("Cookie", loginCookie);
        }

        if (json != null) {
            // Replaces the entity's own content type with plain application/json; the header set
            // on the post above still carries charset=utf-8.
            json.setContentType(new BasicHeader("Content-Type", "application/json"));
            post.setEntity(json);
        }

        // A connect or read timeout is logged and the same request is tried again; with two
        // attempts, a timeout on i=0 and another on i=1 leaves the loop and returns null.
        for (int i = 0; i < NET_TRY_CNT; i++) {
            try {
                HttpResponse response = mHttpClient.execute(post);
                byte[] buffer = decodeResponse(v2, response, false);
                return buffer;
            } catch (ClientProtocolException e) {
                if (Logger.isDebug()) {
                    Logger.e(TAG, e);
                }
                // Protocol errors are not retried; 'i' tells the caller the request itself was
                // rejected by the client.
                return new byte[]{'i'};
            } catch (IOException e) {
                // ConnectTimeoutException and SocketTimeoutException are both IOExceptions, so
                // they must be tested here before the general IOException case returns 'h'.
                if (e instanceof ConnectTimeoutException) {
                    if (i >= NET_TRY_CNT) {
                        return new byte[]{'f'};
                    }
                    Logger.e(TAG, e);
                } else if (e instanceof SocketTimeoutException) {
                    if (i >= NET_TRY_CNT) {
                        return new byte[]{'g'};
                    }
                    Logger.e(TAG, "", e);
                } else {
                    // Any other I/O failure is not retried.
                    return new byte[]{'h'};
                }
            } catch (Exception e) {
                if (Logger.isDebug()) {
                    Logger.e(TAG, e);
                }
                return new byte[]{'j'};
            }
            continue;
        }
        // Only reached after every attempt ended in a timeout.
        return null;
    }

    /**
     * disconnect the http client, release the connection if necessary
     */
    public void disConnect() {
        // The stream is closed in whichever branch runs first and set to null, so the second
        // branch skips it.
        if (mHttpConnect != null) {
            mHttpConnect.disconnect();
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                    mInputStream = null;
                } catch (IOException ee) {
                    Logger.e(TAG, ee);
                }
            }
        }

        if (mHttpClient != null) {
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                    mInputStream = null;
                } catch (IOException ee) {
                    Logger.e(TAG, ee);
                }
            }
            // mHttpClient is the shared static client, so shutting down its manager stops its
            // pooled connections for all users of that client.
            mHttpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * post json date
     */
    public byte[] postJson(String v2, HttpEntity json)
            throws Exception {
        // Same flow as postJsonV2, except the base address is always prepended, spaces are kept,
        // the entity's content type is left as given, and the client is not stored on the
        // instance, so disConnect does not see it.
        DefaultHttpClient mHttpClient = getApiHttpClient();
        mHttpClient.getCookieStore().clear();

        String api = HttpEngine.getInstance().getRefer();
        HttpPost post = new HttpPost(api + v2);
        post.addHeader("Referer", api);
        post.setHeader("Connection", "Keep-Alive");
        String loginCookie = getLoginStatus();
        if (!TextUtils.isEmpty(loginCookie)) {
            post.setHeader("Cookie", loginCookie);
        }
        if (json != null) {
            post.setEntity(json);
        }

        for (int i = 0; i < NET_TRY_CNT; i++) {
            try {
                HttpResponse response = mHttpClient.execute(post);
                byte[] buffer = decodeResponse(v2, response, false);
                return buffer;
            } catch (ClientProtocolException e) {
                return new byte[]{'i'};
            } catch (IOException e) {
                if (e instanceof ConnectTimeoutException) {
                    if (i >= NET_TRY_CNT) {
                        return new byte[]{'f'};
                    }
                    Logger.e(TAG, e);

                } else if (e instanceof SocketTimeoutException) {
                    if (i >= NET_TRY_CNT) {
                        return new byte[]{'g'};
                    }
                    Logger.e(TAG, e);
                } else {
                    return new byte[]{'h'};
                }
            } catch (Exception e) {
                return new byte[]{'j'};
            }
            continue;
        }
        return null;
    }

    /**
     * Returns an empty string, which both post methods treat as no login cookie.
     */
    public static String getLoginStatus() {
        String loginString = "";
        return loginString;
    }

    /**
     * Separate locks let the image and API clients be created at the same time without blocking
     * each other.
     */
    private static Object mImageHttpClientLock = new Object();
    private static Object mApiHttpClientLock = new Object();

    private static DefaultHttpClient mImageHttpClient;
    private static DefaultHttpClient mApiHttpClient;

    private static DefaultHttpClient getImageHttpClient() {
        synchronized (mImageHttpClientLock) {
            if (mImageHttpClient == null) {
                mImageHttpClient = getAutoHttpClient();
            }
            return mImageHttpClient;
        }
    }

    /**
     * Created once on first use, so the timeouts chosen from the network type at that moment stay
     * in force for the life of the process.
     */
    private static DefaultHttpClient getApiHttpClient() {
        synchronized (mApiHttpClientLock) {
            if (mApiHttpClient == null) {
                mApiHttpClient = getAutoHttpClient();
            }
            return mApiHttpClient;
        }
    }

    /**
     * 自适应http client
     * <p/>
     * 该http client自动适应网络环境。
     *
     * @return
     */
    private static DefaultHttpClient getAutoHttpClient() {
        // 获取不同接入方式下的箭接参数
        int socketTimeOut = DEFAULT_CONNECTION_TIMEOUT;
        int soTimeOut = DEFAULT_SO_TIMEOUT;
        int buffSize = DEFAULT_SOCKET_BUFFER_SIZE;
        // Example: on Wi-Fi the client gets a 5000 ms connect timeout and a 30000 ms read timeout;
        // for the unknown and WAP markers the defaults stay, 20000 ms and 45000 ms.
        byte netType = getNetByte();
        switch (netType) {
            case APN_WIFI:
                socketTimeOut = 5;
                soTimeOut = 30;
                break;
            case APN_CMNET:
            case APN_CMWAP:
            case APN_UNINET:
            case APN_UNIWAP:
                socketTimeOut = 15;
                soTimeOut = 45;
                break;
            case APN_3GNET:
            case APN_3GWAP:
            case APN_CTNET:
            case APN_CTWAP:
                socketTimeOut = 10;
                soTimeOut = 40;
                break;
            // Listed only to show that the unknown and WAP markers keep the default timeouts.
            case NET_TYPE_UNKNOWN:
                break;
            case NET_TYPE_WAP:
                break;
        }
        return getHttpClient(socketTimeOut, soTimeOut, buffSize);
    }

    /**
     * 获取httpclient
     *
     * @param socketTimeOut
     * @param soTimeOut
     * @return
     */
    private static DefaultHttpClient getHttpClient(int socketTimeOut, int soTimeOut,
                                                   int bufferSize) {

        // 获取s实例
        HttpParams params = new BasicHttpParams();

        // 设置一些基本参数
        ConnManagerParams.setMaxTotalConnections(params, 100);
        // Allows up to 100 pooled connections in total and 50 to any one host, and waits at most
        // 30000 ms for a free pooled connection.
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(50));
        ConnManagerParams.setTimeout(params, 30000);
        // With stale checking off, a pooled connection closed by the server is found only when a
        // request on it fails.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);

        // 设置还接超时和读取超时成功
        HttpConnectionParams.setConnectionTimeout(params, socketTimeOut * 1000);
        // Callers pass seconds; the library expects milliseconds.
        HttpConnectionParams.setSoTimeout(params, soTimeOut * 1000);
        HttpConnectionParams.setSocketBufferSize(params, bufferSize);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        SocketFactory sf = PlainSocketFactory.getSocketFactory();
        // Only the http scheme on port 80 is registered with this connection manager.
        schemeRegistry.register(new Scheme("http", sf, 80));

        // 该处创建出来的httpclient并没有进行代理的判断
        ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
        DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);

        // The system default proxy is used only on mobile networks and only when both a host and a
        // port are set.
        String proxyHost = Proxy.getDefaultHost();
        int proxyPort = Proxy.getDefaultPort();

        ConnectivityManager cm2 = (ConnectivityManager) ThreadUtils.getAppContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm2.getActiveNetworkInfo();
        // 无活动网络时按移动网络处理
        int type = info == null ? 0 : info.getType();
        // A null active network gives type 0, which equals TYPE_MOBILE, so the proxy check still
        // runs when no network is active.
        if (type == ConnectivityManager.TYPE_MOBILE && proxyHost != null && proxyPort != -1) {
            HttpHost proxy = new HttpHost(proxyHost, proxyPort);
            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
        return httpClient;
    }

    public static DefaultHttpClient getHttpClient() {
        // A fresh client with a 10 s connect and 40 s read timeout, the same values the 3G and CT
        // cases use, built without checking the network type.
        return getHttpClient(10, 40, 8192);
    }

    /**
     * 通过{@code response}解码获得相关的byte【】
     */
    private byte[] decodeResponse(String url, HttpResponse response, boolean isHtml) {
        // Returns 'o' for a null response, the whole body for status 200, 'q' if reading that body
        // fails, and 'p' for any other status.
        if (response == null) {
            return new byte[]{'o'};
        } else if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) // 请求成功且读取成功
        {
            InputStream inputStream = null;
            ByteArrayOutputStream outStream = null;
            byte[] buffer = null;
            try {
                // The stream is also stored on the instance so disConnect can close it if a read
                // is stuck.
                inputStream = response.getEntity().getContent();
                this.mInputStream = inputStream;
                outStream = new ByteArrayOutputStream();

                byte[] b = new byte[1024];
                long totalReader = 0;
                int length;
                while ((length = inputStream.read(b, 0, b.length)) != -1) {
                    totalReader += length;
                    outStream.write(b, 0, length);
                }
                outStream.flush();
                buffer = outStream.toByteArray();
            } catch (Exception e) {
                // The finally block still runs before this marker is returned, so the stream is
                // closed on failure too.
                return new byte[]{'q'};
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.e(TAG, e);
                    }
                }
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return buffer;
        }
        // 读取响应的信息失败
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            try {
                // Consuming the body of a non-200 response frees its connection so the pooled
                // manager can reuse it.
                entity.consumeContent();
            } catch (IOException e) {
                Logger.e(TAG, e);
            }
        }
        return new byte[]{'p'};
    }
}
