/*
 * Measures and empties the app's cache directories. getCacheSize adds up file lengths recursively
 * and formats the total in 1024-based units. The clean methods delete everything beneath a cache
 * directory but keep the directory itself.
 */
package com.brilerix.app.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {

	/**
	 * 目录下所有文件的总大小，格式如 0.0B、12.0KB、1.5MB、2.0GB
	 */
	public static String getCacheSize(File file) throws Exception {
		return getFormatSize(getFolderSize(file));
	}

	/**
	 * 清除本应用内部缓存目录(/data/data/包名/cache)中的内容
	 */
	public static void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	/**
	 * 清除本应用外部缓存目录(/sdcard/Android/data/包名/cache)中的内容
	 */
	public static void cleanExternalCache(Context context) {
		deleteContents(context.getExternalCacheDir());
	}

	private static long getFolderSize(File file) throws Exception {
		if (!file.isDirectory()) {
			// A plain file, or a path that does not exist, contributes its own length;
			// File.length() reports 0 for a missing path.
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File item : files) {
				size += getFolderSize(item);
			}
		}
		return size;
	}

	private static void deleteFile(File file) {
		// Contents are deleted first because File.delete() fails on a non-empty directory.
		deleteContents(file);
		file.delete();
	}

	private static void deleteContents(File dir) {
		// getExternalCacheDir() can return null when external storage is unavailable, and then
		// nothing is deleted.
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File item : files) {
				deleteFile(item);
			}
		}
	}

	/**
	 * Each unit step divides by 1024; for example, 1536 bytes gives 1.5 KB, so the result is
	 * "1.5KB", while 500 bytes stays "500.0B".
	 */
	private static String getFormatSize(long size) {
		double kb = size / 1024.0;
		if (kb < 1) {
			return (double) size + "B";
		}
		double mb = kb / 1024;
		if (mb < 1) {
			return format(kb) + "KB";
		}
		double gb = mb / 1024;
		if (gb < 1) {
			return format(mb) + "MB";
		}
		return format(gb) + "GB";
	}

	private static String format(double value) {
		return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
	}
}
