/*
 * Manages a private folder tree under the app cache and does file chores inside it.
 * getCacheDirectory picks the external or internal cache, getSdkDirectory adds a com.jd.jdsdk
 * folder with a .nomedia marker, and getModuleDirectory adds module below that. unzip extracts an
 * archive into a subfolder of module through resolveModuleFile and skips entries whose canonical
 * path leaves that subfolder. Other helpers delete trees, copy files and folders, and compute MD5
 * hex strings. On failure the directory getters return null, the MD5 helpers return an empty
 * string, and the copy and unzip helpers print the stack trace.
 */
package com.kepler.jd.sdk.util;

import android.content.Context;
import android.os.Environment;

import com.kepler.jd.login.KeplerApiManager;
import com.mivator.service.util.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件管理类
 */
public class FileUtils {

	/** 获取程序缓存路径 */
	public static File getCacheDirectory() {
		File toReturn = null;
		try {
			// 判断sd卡是否已挂载或是否存在且可写
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || (Environment.getExternalStorageDirectory().exists() && Environment.getExternalStorageDirectory().canWrite())) {
				Context context = KeplerApiManager.getWebViewService().getApplicatonContext();
				// Without an application context, the storage root itself is used instead of an
				// app-specific cache folder.
				toReturn = context != null ? context.getExternalCacheDir() : Environment.getExternalStorageDirectory();
			} else {
				Context context = KeplerApiManager.getWebViewService().getApplicatonContext();
				// Without a context, the system data directory is used instead of the app's
				// internal cache.
				toReturn = context != null ? context.getCacheDir() : Environment.getDataDirectory();
			}
		} catch (Exception ex) {

		}
		return toReturn;
	}

	/** 获取SDK缓存路径 */
	public static File getSdkDirectory() {
		File toReturn = null;
		try {
			// If getCacheDirectory returned null, new File(null, name) resolves the name against
			// the process working directory.
			toReturn = new File(getCacheDirectory(), "com.jd.jdsdk");
			if (!toReturn.exists())
				toReturn.mkdirs();

			// The .nomedia marker tells the Android media scanner to skip this folder, so cached
			// files stay out of galleries.
			File nomediafile = new File(toReturn, ".nomedia");
			if (!nomediafile.exists()) {
				nomediafile.createNewFile();
			}
		} catch (Exception ex) {
			toReturn = null;
		}
		return toReturn;
	}

	/** 文件模块管理路径 */
	public static File getModuleDirectory() {
		File toReturn = null;
		try {
			toReturn = new File(getSdkDirectory(), "module");
			if (!toReturn.exists())
				toReturn.mkdirs();
		} catch (Exception ex) {
			toReturn = null;
		}
		return toReturn;
	}

	/** 获取模块目录下的文件路径,不存在时创建目录 */
	private static File resolveModuleFile(String fileName, boolean isDir) {
		File parentFile = getModuleDirectory();
		File resultFile = new File(parentFile, fileName);

		// For a file, only the parent folders are created, and the file itself is left for the
		// caller's FileOutputStream. For example, "pkg/a/b.js" creates module/pkg/a.
		if (!resultFile.exists()) {
			if (isDir) {
				resultFile.mkdirs();
			} else {
				resultFile.getParentFile().mkdirs();
				resultFile = new File(parentFile, fileName);
			}
		}

		return resultFile;
	}

	/** 判断目标路径是否位于指定目录之内 */
	private static boolean isInsideDirectory(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// Canonical paths resolve ".." and symbolic links. The trailing separator stops a sibling
		// such as /data/base2 from counting as inside /data/base.
		return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
	}

	/** 删除本地文件 */
	public static void deleteFile(File file) {
		if (file == null) {
			return;
		}
		if ((file != null) && (file.exists()) && (file.isFile())) {
			file.delete();
		}

	}

	/** 删除本地文件 */
	public static void deletePath(String path) {
		File file = new File(path);
		deleteFileTree(file);
	}

	/** 删除本地文件内容树 */
	public static void deleteFileTree(File file) {

		if (file == null) {
			return;
		}

		// Plain files, folders whose listing is null, and empty folders are deleted here. Any
		// other folder has each child removed recursively.
		if (file.isFile() || (file.listFiles() == null) || (file.listFiles().length == 0)) {
			file.delete();
		} else if (file.listFiles().length > 0) {
			File files[] = file.listFiles();
			int len = files.length;
			for (int i = 0; i < len; i++) {
				deleteFileTree(files[i]);
				// Each child is deleted after its own contents are gone, because a folder can be
				// deleted only when it is empty.
				files[i].delete();
			}
		}
	}

	/**
	 * 获取本地文件MD5值
	 */
	public static String getFileMd5(File file) {
		String result = "";
		try {
			FileInputStream fis = new FileInputStream(file);
			MessageDigest digester = MessageDigest.getInstance("MD5");
			byte[] bytes = new byte[8192];
			int byteCount;
			while ((byteCount = fis.read(bytes)) > 0) {
				digester.update(bytes, 0, byteCount);
			}
			fis.close();
			byte[] digest = digester.digest();
			// Signum 1 makes BigInteger read the 16 digest bytes as unsigned. %032x pads with
			// leading zeros, so a digest that starts with byte 0x0f still gives 32 hex characters.
			result = String.format("%032x", new BigInteger(1, digest));
		} catch (Exception | Error e) {
		}
		return result;
	}

	/**
	 * 获取一串字符串的md5
	 *
	 * @param input
	 *            输入字符串
	 * @return md5字符串
	 */
	public static String getStringMd5(String input) {
		String result = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, which is UTF-8 on Android. A null
			// input throws, the exception is caught, and the method returns an empty string.
			md5.update(input.getBytes());
			result = String.format("%032x", new BigInteger(1, md5.digest()));
		} catch (Exception e) {
		}
		return result;
	}

	/** 复制文件内容 */
	public static void copyFile(String infile, String outFile) {
		try {
			InputStream ips;
			OutputStream ops;
			ips = new FileInputStream(infile);
			ops = new FileOutputStream(outFile);

			byte[] buffer = new byte[5 * 1024];
			int count = 0;
			while ((count = ips.read(buffer)) > 0) {
				ops.write(buffer, 0, count);
			}
			ips.close();
			ops.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 复制目录 */
	public static void copyDirectory(String source, String dest) {
		try {
			File sourceDir = new File(source);
			if (sourceDir.exists()) {
				File[] files = sourceDir.listFiles();
				File destDir = new File(dest);
				if (!destDir.exists()) {
					destDir.mkdirs();
				}
				for (File file : files) {
					if (file.isDirectory()) {
						// Paths are joined by string concatenation, so dest must end with a
						// separator, and the recursion keeps that true. With dest "/x/" and a
						// subfolder "img", the new dest is "/x/img/".
						copyDirectory(file.getPath() + "/", dest + file.getName() + "/");
					} else {
						copyFile(file.getPath(), dest + file.getName());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 解压zip文件到模块目录下的指定目录
	 *
	 * @param zipFile
	 *            Zip文件路径
	 * @param parentPath
	 *            解压目标目录(相对模块目录)
	 */
	public static void unzip(String zipFile, String parentPath) {
		try {
			ZipFile zf = new ZipFile(zipFile);

			Enumeration<?> entries = zf.entries();
			File targetDir = new File(getModuleDirectory(), parentPath);

			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				if (!entry.isDirectory()) {
					// An entry named like "../a.txt" resolves outside targetDir and is skipped
					// before anything is written.
					if (!isInsideDirectory(targetDir, new File(targetDir, entry.getName()))) {
						continue;
					}
					// getSize returns -1 when the size is unknown. Both that case and a size of
					// zero go to the else branch, which creates a folder with the entry's name.
					if (entry.getSize() > 0) {
						File f = resolveModuleFile(parentPath + "/" + entry.getName(), false);
						Logger.d("devtag", "new one file" + f.getAbsolutePath());
						BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
						InputStream in = zf.getInputStream(entry);
						int c;
						byte[] by = new byte[1024 * 4];
						// Reading continues until -1 marks the end of the entry.
						while ((c = in.read(by)) >= 0) {
							bos.write(by, 0, c);
						}
						in.close();
						bos.flush();
						bos.close();
					} else {
						resolveModuleFile(parentPath + "/" + entry.getName(), true);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
