/*
 * Reads and writes cached image files by path. Reading checks that the file exists before
 * decoding. Writing replaces any existing contents and prints rather than throws on IOException.
 */
package com.syrerix.android.gamebuyer.uitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class FileUitls {

	/**
	 * 从磁盘缓存读取图片，文件不存在或无法解码时返回 null
	 */
	public static Bitmap getImageFromDisk(String path) {
		if (!new File(path).exists())
			return null;
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 写入磁盘缓存；缓存目录由调用方建立
	 */
	public static void writeDisk(byte[] data, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			out.write(data);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
