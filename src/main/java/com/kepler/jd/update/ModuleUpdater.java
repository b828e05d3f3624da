/*
 * Checks a remote upgrade service for newer module packages and installs them into the module
 * directory. checkUpdate runs a request only once the configured interval has passed since the
 * last stored timestamp. requestUpgradeConfig sends a cached device-description JSON, and its
 * success callback passes the body to parseModuleList, which builds ModuleInfo objects, hands them
 * to applyModuleUpdates and then saves the timestamp. applyModuleUpdates picks a full or
 * incremental install per module, and both paths set the shared updated flag, which triggers one
 * ModuleCache.reload after the loop. The context field is assigned in checkUpdate and read in
 * parseModuleList, so checkUpdate must run first.
 */
package com.kepler.jd.update;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.kepler.jd.module.model.ModuleInfo;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.core.AuthPrefs;
import com.kepler.jd.sdk.core.ConfigManager;
import com.kepler.jd.sdk.core.CrashReporter;
import com.kepler.jd.sdk.net.HttpCallback;
import com.kepler.jd.sdk.net.HttpRequest;
import com.kepler.jd.sdk.net.HttpResponse;
import com.kepler.jd.sdk.net.HttpTask;
import com.kepler.jd.sdk.util.log.LogConfig;
import com.mivator.service.util.Logger;
import com.kepler.jd.sdk.util.DebugFlags;
import com.kepler.jd.sdk.util.DeviceInfo;
import com.kepler.jd.sdk.util.DownloadUtils;
import com.kepler.jd.sdk.util.FileUtils;
import com.kepler.jd.sdk.util.HttpUtils;
import com.kepler.jd.sdk.util.ParseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModuleUpdater {

	/**
	 * Reset at the start of applyModuleUpdates and set by updateFull or updateIncremental after a
	 * successful unzip; read after the loop to decide on a cache reload.
	 */
	private boolean updated;
	String upgradeUrl = "http://upgrade-api.example/app/upgrade.action";
	String secureUpgradeUrl = "https://upgrade-api.example/app/upgrade.action";
	/**
	 * Built once by buildRequestJson and reused for every later request, so device values are not
	 * refreshed afterwards.
	 */
	String cachedRequestJson;
	Context context;

	// 返回1需要全量更新，-1需要增量更新，0不更新
	private int compareVersion(String aVersion, String bVersion) {
		// Only the first two dot-separated parts are compared: "1.2" vs "2.0" gives 1 (full),
		// "1.2" vs "1.5" gives -1 (incremental), and "2.0" vs "1.9" or "1.5" vs "1.2" give 0 (no
		// update).
		int isbigger = 1;
		String[] splitA = aVersion.split("\\.");
		String[] splitB = bVersion.split("\\.");

		if (splitA.length > 0 && splitB.length > 0) {
			int aVal = ParseUtils.parseInt(splitA[0]);
			int bVal = ParseUtils.parseInt(splitB[0]);
			if (aVal < bVal) {
				isbigger = 1;
			} else if (aVal > bVal) {
				isbigger = 0;
			} else {
				// With equal major parts, a missing minor part on either side counts as no update.
				if (splitA.length > 1 && splitB.length > 1) {

					aVal = ParseUtils.parseInt(splitA[1]);
					bVal = ParseUtils.parseInt(splitB[1]);
					if (aVal < bVal) {
						isbigger = -1;
					} else {
						isbigger = 0;
					}
				} else {
					isbigger = 0;
				}
			}
		} else {
			isbigger = 0;
		}
		return isbigger;
	}

	/**
	 * The holder class is loaded only on the first getInstance call, so the single instance is
	 * created lazily, with the JVM's class initialization guarding it.
	 */
	private static class InstanceHolder {
		private static final ModuleUpdater INSTANCE = new ModuleUpdater();
	}

	public final static ModuleUpdater getInstance() {
		return InstanceHolder.INSTANCE;
	}


	private ModuleUpdater() {

	}

	/**
	 * Copies the whole current version directory into the new version directory, then unzips the
	 * downloaded patch over it, so files absent from the patch keep their old contents.
	 */
	private void updateIncremental(final ModuleInfo _info) {
		Logger.d("需要增量更新", "module name为 " + _info.getName());
		try {
			File localFile = localFileFor(_info.getIncrementalUrl());
			if (localFile != null) {
				if (DownloadUtils.download(_info.getIncrementalUrl(), localFile, _info.getIncrementalMd5(), null)) {
					// The cache still holds the installed entry because reload happens only after
					// applyModuleUpdates finishes, so this is the old version.
					String currentVersion = ModuleCache.findModuleByName(_info.getName()).getVersion();
					String oldPath = new StringBuilder(FileUtils.getModuleDirectory().getAbsolutePath()).append("/").append(_info.getName()).append("/").append(currentVersion).toString();

					String newPath = new StringBuilder(_info.getName()).append("/").append(_info.getVersion()).toString();
					String newAbsolutePath = new StringBuilder(FileUtils.getModuleDirectory().getAbsolutePath()).append("/").append(newPath).append("/").toString();
					Logger.i("增量更新下载完成开始旧包拷贝", oldPath + " 到 "
							+ newAbsolutePath + "目录");
					FileUtils.copyDirectory(oldPath, newAbsolutePath);
					Logger.i("增量更新下载完成开始解压缩", localFile.getAbsolutePath() + " 到 "
							+ newPath + " 目录 ");
					FileUtils.unzip(localFile.getAbsolutePath(), newPath);

					updated = true;
					FileUtils.deleteFile(localFile);
					Logger.i("增量更新要删除的老版本包的路径", oldPath + "");

					// The old version directory is deleted only after its contents have been
					// copied and the patch applied.
					FileUtils.deletePath(oldPath);
					FileUtils.deletePath(oldPath);
				}
			}
		} catch (Exception e) {
			// Failures are reported here and the loop in applyModuleUpdates continues with the
			// next module.
			Logger.i("增量更新出现问题 " + _info.getName(), e.getMessage());
			CrashReporter.reportException(e, "2016_4_22_17_1");
		}
	}

	/**
	 * getJSONArray throws if "moduleList" is absent, which skips the timestamp save so the next
	 * checkUpdate retries; item fields use opt methods, so missing ones become empty strings or
	 * false.
	 */
	private void parseModuleList(String jsonData) {
		try {
			JSONObject resJson = new JSONObject(jsonData);

			JSONArray modulelist = null;
			List<ModuleInfo> moduleInfoList = new ArrayList<ModuleInfo>();
			modulelist = resJson.getJSONArray("moduleList");
			for (int i = 0; i < modulelist.length(); i++) {
				JSONObject moduleItem = modulelist.getJSONObject(i);
				ModuleInfo tmp = new ModuleInfo();
				tmp.setName(moduleItem.optString("name"));
				tmp.setUrl(moduleItem.optString("url"));
				tmp.setMd5(moduleItem.optString("md5"));
				tmp.setIncrementalUrl(moduleItem.optString("incrementalUrl"));
				tmp.setIncrementalMd5(moduleItem.optString("incrementalMd5"));
				tmp.setUpdateTime(moduleItem.optString("updateTime"));
				tmp.setUseCache(moduleItem.optBoolean("isUseCache"));
				tmp.setVersion(moduleItem.optString("version"));
				moduleInfoList.add(tmp);
			}
			applyModuleUpdates(moduleInfoList, null);
			// The timestamp is saved after a parse even if individual downloads failed.
			long currentTimestamp = System.currentTimeMillis();
			AuthPrefs preferences = AuthPrefs.getInstance();
			preferences.putLong(context, "timeforStaticRes", currentTimestamp);
		} catch (JSONException e) {
			Logger.d("解析更新json数据出现问题", e.getMessage());
			CrashReporter.reportException(e, "2016_4_22_17_16");
		}

	}

	private void applyModuleUpdates(List<ModuleInfo> _newModules, String message) {
		try {
			updated = false;
			for (int i = 0; i < _newModules.size(); i++) {
				ModuleInfo newModule = _newModules.get(i);
				ModuleInfo oldModule = ModuleCache.findModuleByName(newModule.getName());
				// For a module the server marks unavailable, only the cached entry is flagged not
				// to use its cache; nothing is deleted.
				if (newModule.isAvailable()) {
					if (oldModule != null) {
						String oldVersion = oldModule.getVersion();
						String newVersion = newModule.getVersion();
						// Identical strings such as "1.2" and "1.2" skip the comparison entirely.
						if (oldModule.getVersion().equals(newModule.getVersion())) {
							Logger.i("和本地版本一样", "不需要更新 " + newModule.getName());
						} else {
							int zipVersionCompareResult = compareVersion(oldVersion, newVersion);
							switch (zipVersionCompareResult) {
							case 1:
								updateFull(newModule);// 下载完成之后全量更新
								break;
							case -1:
								updateIncremental(newModule);// 增量更新
								break;
							case 0:
								break;
							}
						}
					} else {
						// A module with no cached entry is always installed in full.
						updateFull(newModule);// 需要更新版本、缓存中不存在
					}
				} else {// 检查zip文件如果不需要再使用，检查后台返回是否为false
					if (oldModule != null) {
						oldModule.setUseCache(false);
					}
				}
			}
			// One reload covers every module installed in this pass.
			if (updated) {
				ModuleCache.reload();
			}
		} catch (Exception e) {
			CrashReporter.reportException(e, "2016_4_22_17_8");
		}
	}

	private File localFileFor(String url) {
		// Takes the last URL segment, e.g. ".../pkg/mod.zip" gives mod.zip; without a slash,
		// lastIndexOf returns -1 and the whole string is used.
		String name = url.substring(url.lastIndexOf('/') + 1);
		File localFile = new File(FileUtils.getModuleDirectory(), name);
		return localFile;
	}

	private void updateFull(final ModuleInfo _info) {
		Logger.d("需要全量更新", "module name为 " + _info.getName());
		try {
			File localFile = localFileFor(_info.getUrl());
			if (localFile != null) {
				// The archive is downloaded with its expected md5, and installation proceeds only
				// when download returns true.
				if (DownloadUtils.download(_info.getUrl(), localFile, _info.getMd5(), null)) {
					String newPath = new StringBuilder(_info.getName()).append("/").append(_info.getVersion()).toString();
					FileUtils.unzip(localFile.getAbsolutePath(), newPath);
					updated = true;
					// LogConfig.keepFiles leaves the downloaded archive on disk.
					if (!LogConfig.keepFiles) {
						FileUtils.deleteFile(localFile);
					}
					// The lookup still returns the previous version here, because the cache is
					// reloaded later, so delpath points at the directory being replaced.
					ModuleInfo module = ModuleCache.findModuleByName(_info.getName());
					if (module != null) {
						String currentVersion = module.getVersion();
						String delpath = new StringBuilder(FileUtils.getModuleDirectory().getAbsolutePath()).append("/").append(_info.getName()).append("/").append(currentVersion).toString();
						Logger.i("全量更新要删除的老版本包的路径", delpath + "");

						FileUtils.deletePath(delpath);
						FileUtils.deletePath(delpath);
					}
				}
			}
		} catch (Exception e) {
			Logger.i("全量更新出现问题 " + _info.getName(), e.getMessage());
			CrashReporter.reportException(e, "2016_4_22_17_12");
		}
	}

	private void requestUpgradeConfig() {
		String body = buildRequestJson();
		Hashtable<String, String> params = new Hashtable<String, String>();
		// The whole request JSON travels as the single query parameter "p".
		params.put("p", body);
		String baseURL = DebugFlags.useHttps() ? secureUpgradeUrl : upgradeUrl;
		String url = HttpUtils.buildUrl(baseURL, params);
		HttpRequest request = new HttpRequest(url);
		HttpTask task = new HttpTask(request, "getconfig", new HttpCallback() {

			@Override
			public void onFailure(int statusCode, String error) {
				CrashReporter.reportError("获取配置信息失败" + error, "2016611345");
				// Every failure is reported once; statuses other than -1100 are also logged and
				// reported a second time.
				if (statusCode != -1100) {
					Logger.i("zip检查更新失败", statusCode + ":" + error);
					CrashReporter.reportError("module服务器信息获取失败" + statusCode, "2016_4_22_17_18");
				}
			}

			@Override
			public void onSuccess(HttpResponse response) {
				// A null or empty body leaves the timestamp unchanged, so the next check sends the
				// request again.
				if (response == null) {
					return;
				}
				if (!TextUtils.isEmpty(response.getBody())) {
					parseModuleList(response.getBody());
				}

			}
		});

		task.execute();
	}

	private String buildRequestJson() {
		if (cachedRequestJson == null) {
			JSONObject localJson = new JSONObject();
			// If any put throws, the remaining fields are skipped, yet the partial JSON is still
			// cached below and reused.
			try {
				Context mcontext = KeplerApiManager.getWebViewService().getApplicatonContext();
				localJson.put("deviceId", DeviceInfo.getDeviceId2(mcontext));
				localJson.put("os", 2);
				localJson.put("appves", DeviceInfo.getAppVersion(mcontext));
				localJson.put("lastuptime", 0);
				localJson.put("model", DeviceInfo.getEncodedModel());
				localJson.put("osves", Build.VERSION.RELEASE);
				localJson.put("wid", "");
				localJson.put("brand", DeviceInfo.getEncodedManufacturer());
				localJson.put("version", HttpUtils.encodeParam("1.3.4"));
				TelephonyManager tm = (TelephonyManager) mcontext.getSystemService(Context.TELEPHONY_SERVICE);
				// getLine1Number can throw SecurityException without the phone-state permission;
				// the catch below handles it.
				localJson.put("linenum", tm.getLine1Number());
			} catch (Exception e) {
				CrashReporter.reportException(e, "2016_4_22_17_12");
			} catch (Error e) {
				CrashReporter.reportException(e, "2016_4_22_17_342323");
			}
			cachedRequestJson = localJson.toString();
		}
		return cachedRequestJson;
	}

	public void checkUpdate() {
		try {
			context = KeplerApiManager.getWebViewService().getApplicatonContext();
			if (context == null) {
				return;
			}
			AuthPrefs preferences = AuthPrefs.getInstance();
			long currentTimestamp = System.currentTimeMillis();
			long lastTimestamp = preferences.getLong2(context, "timeforStaticRes");
			// The interval is in seconds; for example 3600 becomes 3,600,000 ms, and the long
			// literal keeps the product in long arithmetic.
			if (currentTimestamp - lastTimestamp < ConfigManager.getInstance().getCheckInterval() * 1000L) {
				return;
			}
			requestUpgradeConfig();
		} catch (Exception e) {
			CrashReporter.reportException(e, "2016_4_22_17_10");
		}
	}

}
