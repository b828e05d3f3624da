/*
 * Keeps an in-memory list of module groups built from metadata.xml files on disk and answers
 * lookups against it. reload walks the module directory, takes each module folder's
 * highest-version subfolder, and parses every metadata.xml found there into a ModuleInfo plus a
 * map of FileEntry objects keyed by URL. Each parsed group is merged into the shared list by
 * module name. After all files are read, entries whose local file is missing, empty or fails its
 * MD5 check are dropped. findFileEntry and findModuleByName read the list under LOCK.
 */
package com.kepler.jd.update;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Xml;

import com.kepler.jd.module.model.FileEntry;
import com.kepler.jd.module.model.ModuleGroup;
import com.kepler.jd.module.model.ModuleInfo;
import com.kepler.jd.sdk.core.CrashReporter;
import com.mivator.service.util.Logger;
import com.kepler.jd.sdk.util.FileUtils;
import com.kepler.jd.sdk.util.ParseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;

public class ModuleCache {

	private static final Object LOCK = new Object();

	/**
	 * Holds at most one group per module name, because mergeModule folds same-named groups
	 * together; the list keeps insertion order, and lookups return the first match.
	 */
	static ArrayList<ModuleGroup> modules = new ArrayList<ModuleGroup>();

	/**
	 * The lookup key must match a stored URL exactly, and stored URLs have their query string
	 * removed, so a key that still carries "?..." never matches; on a hit, keyBuf receives the
	 * file's path relative to the module directory, the same module/version/encoding path that
	 * verifyFileMd5s checks, and on a miss it is left untouched and null is returned.
	 */
	public static FileEntry findFileEntry(String files, StringBuffer keyBuf) {
		synchronized (LOCK) {
			FileEntry dest = null;
			for (ModuleGroup item : modules) {
				// Modules that are not available are skipped even if they list the URL.
				if (item.getInfo().isAvailable()) {
					if (item.getFiles().containsKey(files)) {
						dest = item.getFiles().get(files);
						keyBuf.append(dest.getModule()).append("/")
								.append(dest.getVersion()).append("/")
								.append(dest.getEncoding());
						break;
					}
				}
			}
			return dest;
		}
	}

	public static ModuleInfo findModuleByName(String name) {
		synchronized (LOCK) {
			ModuleInfo dest = null;
			for (ModuleGroup item : modules) {
				if (item.getInfo().getName().equals(name)) {
					dest = item.getInfo();
					break;
				}
			}
			return dest;
		}
	}

	/**
	 * Groups already in the list are not cleared first, so reloading only adds or overwrites
	 * entries and never forgets a module; any exception is reported and ends the reload early.
	 */
	public synchronized static void reload() {
		try{
		List<File> _dirs = new ArrayList<File>();
		collectVersionDirs(_dirs, null);

		for (File dir : _dirs) {
			loadMetadata(dir);
		}
		//检查zip文件完整性
		verifyFileMd5s();
		}catch(Exception e){
			CrashReporter.reportException(e, "2016_4_22_17_45");
		}
	}

	/**
	 * A same-named group keeps its old entries and gains the new ones, with new entries replacing
	 * old ones that share a URL; for example, old {a, b} merged with new {b', c} gives {a, b', c},
	 * and the info object is replaced outright.
	 */
	private static void mergeModule(ModuleGroup group) {
		synchronized (LOCK) {
			for (int i = 0; i < modules.size(); i++) {
				if (modules.get(i).getInfo().getName().equals(group.getInfo().getName())) {
					ModuleGroup module = modules.get(i);
					module.setInfo(group.getInfo());
					module.getFiles().putAll(group.getFiles());
					modules.set(i, module);
					return;
				}
			}
			modules.add(group);
		}
	}
	/**
	 * 加载metadata.xml文件
	 * @param file
	 */
	private static void loadMetadata(File file) {
		try{
			FileInputStream fis = new FileInputStream(file);
			XmlPullParser parser = Xml.newPullParser();
			String encoding = "utf-8";
			parser.setInput(fis, encoding);
			Map<String, FileEntry> files = null;
			ModuleInfo info = null;
			int eventType = parser.getEventType();

			// A file may hold several module elements; each one's url entries are gathered until
			// its closing tag, then merged, and the state is reset for the next one.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("module")) {
						info = new ModuleInfo();
						info.setName(parser.getAttributeValue(null, "name"));
						info.setVersion(parser.getAttributeValue(null, "version"));
						files = new Hashtable<String, FileEntry>();
					}
					if (parser.getName().equals("url")) {
						String urlString = parser.getAttributeValue(null, "value");
						int index = urlString.indexOf("?");
						if(index!=-1){
							urlString = urlString.substring(0,index);
						}
						FileEntry entry = new FileEntry();
						entry.setUrl(urlString);
						// Name and version come from the enclosing module element, so a url
						// element is expected to appear inside one.
						entry.setName(info.getName());
						entry.setVersion(info.getVersion());
						entry.setModule(parser.getAttributeValue(null, "module"));
						entry.setMime(parser.getAttributeValue(null, "mime"));
						entry.setEncoding(parser.getAttributeValue(null, "encoding"));
						entry.setUri(parser.getAttributeValue(null, "uri"));
						entry.setUpdateTime(ParseUtils.parseTime(parser.getAttributeValue(null, "updtime")));
						entry.setMd5(parser.getAttributeValue(null, "md5"));
						files.put(entry.getUrl(), entry);
					}
					break;

				case XmlPullParser.END_TAG:
					if (parser.getName().equals("module")) {
						ModuleGroup group = new ModuleGroup();
						group.setInfo(info);
						group.setFiles(files);
						mergeModule(group);
						files = null;
						info = null;
					}
					break;

				default:
					break;
				}
				eventType = parser.next();
			}
		}catch(Exception e){
			CrashReporter.reportException(e, "2016_4_22_17_34");
		}
	}


	/**
	 * Only direct subdirectories of the base are treated as module folders; if listing fails, the
	 * error is reported and folders collected so far are kept.
	 */
	private static void collectVersionDirs(List<File> ret, File baseDir) {
		if (baseDir == null) {
			baseDir = FileUtils.getModuleDirectory();
		}

		if (baseDir != null) {
			try{
			File[] files = baseDir.listFiles();
			if (files != null && files.length != 0) {
				for (File f : files) {
					if (f.isDirectory()) {
						findLatestVersionDir(ret, f);
					}
				}

			}
			}catch(Exception e){
				CrashReporter.reportException(e, "2016_4_22_17_23");
			}
		}
	}

	private static void verifyFileMd5s() {
		
		Logger.d("suwg", "检查zip文件完整性 checkFileItemMd5");
		for(ModuleGroup item : modules){
			if(item.getInfo().isAvailable()){
				Map<String, FileEntry> files = item.getFiles();
				if(files!=null){
					Iterator<String> keys = files.keySet().iterator();
					List<String> rmKeys = new ArrayList<String>();
					while(keys!=null&&keys.hasNext()){
						String key = keys.next();
						// Entries without an MD5 are kept unchecked; the others must exist as a
						// non-empty file whose MD5 matches, ignoring case.
						if(!TextUtils.isEmpty(key)){
							FileEntry fileEntry = files.get(key);
							if(fileEntry!=null){
								String md5 = fileEntry.getMd5();
								if(!TextUtils.isEmpty(md5)){
									StringBuffer keyBuf = new StringBuffer();
									keyBuf.append(fileEntry.getModule()).append("/")
									.append(fileEntry.getVersion()).append("/")
									.append(fileEntry.getEncoding());
									File file = new File(FileUtils.getModuleDirectory(), keyBuf.toString());
									if(!file.exists()||!file.isFile()){
										rmKeys.add(key);
										continue;
									}else{
									    long len = file.length();
									    if(len<=0){
									    	rmKeys.add(key);
									    	continue;
									    }
									}
									String localMd5 = FileUtils.getFileMd5(file);
									if(!TextUtils.isEmpty(localMd5)&&localMd5.equalsIgnoreCase(md5)){
										continue;
									}else{
										rmKeys.add(key);
										continue;
									}
								}
							}
						}
					}
					// Keys are removed only after the loop, so the map is not changed while its
					// key set is being iterated.
					if(rmKeys.size()>0){
						Logger.d("suwg", "zip解压删除 MD5不一致"+item.getInfo().getName()+" all:"+item.getFiles().size()+" - "+rmKeys.size());
						item.removeFiles(rmKeys);
						Logger.d("suwg", "zip解压删除之后"+item.getFiles().size());
					}
				}
			}
		}
	}


	@SuppressLint("NewApi")
	private static void findLatestVersionDir(List<File> ret, File dir) {
		if (dir == null) {
			return;
		}

		File[] files = dir.listFiles();
		if (files == null || files.length == 0) {
			return;
		}
		// The comparator sorts higher versions first, so the first value is the newest; names that
		// compare equal, such as "1.2" and "1.2.5", share one key, and the folder put last
		// replaces the earlier one.
		Map<String, File> versionFileMap = new TreeMap<String, File>(new VersionComparator());
		for (File f : files) {
			versionFileMap.put(f.getName(), f);
		}

		if (versionFileMap.size() > 0) {
			File file = versionFileMap
					.values()
					.iterator()
					.next();
			// If the top-ranked entry is a plain file, nothing is collected for this module, even
			// when older version folders exist.
			if (file.isDirectory()) {
				collectMetadataFiles(ret, file);
			}
		}
	}

	/**
	 * 收集文件夹下面的metadata.xml文件
	 * @param ret 结果集
	 * @param verDir
	 */
	private static void collectMetadataFiles(List<File> ret, File verDir) {
		if (verDir != null) {
			File[] files = verDir.listFiles();
			if (files != null) {
				for (File f : files) {
					if (f.isFile() && f.getName().equals("metadata.xml")) {
						ret.add(f);
					}
				}
			}
		}
	}

	/**
	 * 版本号排序比较器
	 */
	private static class VersionComparator implements Comparator<String> {
		/**
		 * Returns 1 when s1 is lower, giving descending order, and compares only the first two
		 * dot-separated parts numerically; for example "1.10" versus "1.9" gives 10 > 9 and
		 * returns -1, so "1.10" ranks first, while any third part is ignored.
		 */
		public int compareVersions(String s1, String s2) {
			int result = 0;
			String[] splitA = s1.split("\\.");
			String[] splitB = s2.split("\\.");
			if (splitA.length > 0 && splitB.length > 0) {
				int aVal = ParseUtils.parseInt(splitA[0]);
				int bVal = ParseUtils.parseInt(splitB[0]);
				if (aVal < bVal) {
					result = 1;
				} else if (aVal > bVal) {
					result = -1;
				} else {
					if (splitA.length > 1 && splitB.length > 1) {
						aVal = ParseUtils.parseInt(splitA[1]);
						bVal = ParseUtils.parseInt(splitB[1]);
						if (aVal < bVal) {
							result = 1;
						} else if (aVal > bVal) {
							result = -1;
						}
					}
				}
			} else {
				result = 0;
			}
			return result;
		}

		@Override
		public int compare(String obj1, String obj2) {
			return compareVersions(obj1, obj2);
		}
	}
}
