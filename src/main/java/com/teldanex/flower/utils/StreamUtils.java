/*
 * Closes any number of streams while swallowing their IOExceptions. Also copies one file to
 * another through buffered streams, creating the target's parent folders first and reporting
 * success as a boolean.
 */
package com.teldanex.flower.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class StreamUtils {

	/**
	 * 专门关流的地方
	 *
	 * @param closeables
	 */
	public static void close(Closeable... closeables) {
		// Null or empty varargs return at once. Null entries are skipped, so a stream that was
		// never opened can still be passed.
		if (closeables == null || closeables.length == 0) {
			return;
		}
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 该方法用来把srcFile整个复制到saveFile中,成功复制,返回true,否则false
	 *
	 * @param srcFile
	 * @param saveFile
	 * @return
	 */
	public static boolean copyFile(File srcFile, File saveFile) {
		// 是否复制成功
		boolean copied = false;

		// 目标文件的父文件夹不存在时先新建,新建失败则不复制
		File parentFile = saveFile.getParentFile();

		// If the parent folder neither exists nor can be created, no stream is opened and the
		// method returns false.
		if (parentFile.exists() || parentFile.mkdirs()) {
			BufferedInputStream bis = null;
			BufferedOutputStream bos = null;
			try {
				bis = new BufferedInputStream(new FileInputStream(srcFile));
				bos = new BufferedOutputStream(new FileOutputStream(saveFile));
				/*
				 * 把数据从bis里读出来,再从bos里写出去
				 */
				byte[] buffer = new byte[1024 * 4];
				int len = -1;
				// read returns -1 only at end of file. Each pass writes exactly len bytes, so a
				// last read of 1000 out of 4096 bytes adds no stale buffer data.
				while ((len = bis.read(buffer)) != -1) {
					bos.write(buffer, 0, len);
				}

				// 刷新输出流
				bos.flush();
				// 全部写完才算复制成功
				copied = true;

			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				StreamUtils.close(bis, bos);
			}
		}

		// Stays false if any open, read, write or flush throws, even when part of the file was
		// already written.
		return copied;
	}

}
