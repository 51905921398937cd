package com.syrerix.android.gamebuyer.uitl;

import java.io.File;
import java.io.FileOutputStream;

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

	public static boolean writeDisk(byte[] data, String path) {
		if (data == null || data.length == 0)
			return false;
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
