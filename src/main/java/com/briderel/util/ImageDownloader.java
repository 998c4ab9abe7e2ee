/*
 * Fetches files over HTTP GET into a cache directory, on the calling thread or on one new thread
 * per request. Each fetch writes to "<name>.tmp" and renames the file to its final name only after
 * the whole body is copied, so the final name never holds a partial body. The name is chosen by
 * the caller or taken from the text after the URL's last slash. loadImage then reads the finished
 * file through ImageCache and posts the bitmap to the ImageView on the UI thread. cacheDir is
 * joined to names without a separator, so it must end with one.
 */
package com.briderel.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import image.ImageCache;

public class ImageDownloader {
	/**
	 * Size of each read-and-write chunk in the copy loops.
	 */
	private final int bufferSize = 65536;
	/**
	 * Used only as the connect timeout; reads keep the connection's default.
	 */
	private final int timeoutMillis = 30000;
	private String cacheDir = "";
	/**
	 * Starts and ends with a slash, so initCacheDir yields a directory that file names can be
	 * appended to directly.
	 */
	private String cacheFolder = "/.briderel/";

	/**
	 * Creates the given directory at once, without the storage-state check that ensureCacheDir
	 * makes.
	 */
	public ImageDownloader(String path) {
		cacheDir = path;
		createCacheDir();
	}

	// 供后台任务调用的私有方法入口
	static void runLoadImageSync(ImageDownloader downloader,
			ImageView imageView, String url) throws IOException {
		downloader.loadImageSync(imageView, url);
	}

	static void runDownloadNamedFile(ImageDownloader downloader, String url,
			String fileName) throws IOException {
		downloader.downloadNamedFile(url, fileName);
	}

	/**
	 * 多线程异步下载
	 * 
	 * @param url
	 */
	public void downloadInBackground(String url) {
		// 创建下载线程
		Thread thread = new Thread(new DownloadRunnable(this, url));
		// 开始线程
		thread.start();
	}

	/**
	 * 设置图片
	 * 
	 * @param imageView
	 * @param url
	 */
	public void loadImage(ImageView imageView, String url) {
		new Thread(new ImageLoadTask(this, imageView, url)).start();
	}

	/**
	 * 多线程异步下载
	 * 
	 * @param url
	 * @param name
	 */
	public void downloadNamedInBackground(String url, String name) {
		// 创建下载线程
		Thread thread = new Thread(new DownloadTask(this, url, name));
		// 开始线程
		thread.start();
	}

	/**
	 * 初始化 sdcard 目录，创建缓存目录
	 */
	public void initCacheDir() {
		File presentPath = Environment.getExternalStorageDirectory();
		String basePath = presentPath.getParent() + "/"
				+ presentPath.getName();
		// Replaces the directory given to the constructor with the hidden folder on external
		// storage.
		cacheDir = basePath + cacheFolder;
		ensureCacheDir();
	}

	public void ensureCacheDir() {
		try {
			// When external storage is not mounted, nothing is created, and a later
			// FileOutputStream on that path throws IOException.
			if (Environment.MEDIA_MOUNTED.equals(
					Environment.getExternalStorageState())) {
				File cacheFile = new File(cacheDir);
				if (!cacheFile.exists()) {
					cacheFile.mkdirs();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 创建缓存目录
	private void createCacheDir() {
		File cacheFile = new File(cacheDir);
		if (!cacheFile.exists()) {
			cacheFile.mkdirs();
		}
	}

	final void downloadFile(String urlStr) throws IOException {
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			String fileName = "";
			if (!TextUtils.isEmpty(urlStr)) {
				fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1,
						urlStr.length());
			}

			File tempFile = new File(cacheDir + fileName + ".tmp");
			// The temp file is opened, and truncated, before connecting, so a failed request
			// leaves the .tmp behind; the next fetch for the same name truncates it again.
			fos = new FileOutputStream(tempFile);

			URL url = new URL(urlStr);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			// 设置超时
			connection.setConnectTimeout(timeoutMillis);
			connection.setRequestMethod("GET");
			// getContentLength is -1 when the length is unknown, so only an explicit zero returns
			// early; that return skips the rename, leaving just the empty .tmp.
			if (connection.getContentLength() == 0) {
				return;
			}
			inputStream = connection.getInputStream();
			byte[] buffer = new byte[bufferSize];
			for (int len = 0; (len = inputStream.read(buffer, 0, bufferSize)) != -1;) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
			// Streams are closed before the rename; the finally block closes them again, which for
			// already-closed streams does nothing.
			inputStream.close();
			fos.close();
			connection.disconnect();
			tempFile.renameTo(new File(cacheDir + fileName));
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Same steps as downloadFile, but the caller picks the file name, so the URL path plays no
	 * part in it.
	 */
	private void downloadNamedFile(String urlStr, String fileName)
			throws IOException {
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			File tempFile = new File(cacheDir + fileName + ".tmp");
			fos = new FileOutputStream(tempFile);

			URL url = new URL(urlStr);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(timeoutMillis);
			connection.setRequestMethod("GET");
			if (connection.getContentLength() == 0) {
				return;
			}
			inputStream = connection.getInputStream();
			byte[] buffer = new byte[bufferSize];
			for (int len = 0; (len = inputStream.read(buffer, 0, bufferSize)) != -1;) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
			inputStream.close();
			fos.close();
			connection.disconnect();
			tempFile.renameTo(new File(cacheDir + fileName));
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Catches every exception itself, so the IOException in its signature never reaches
	 * ImageLoadTask.
	 */
	private void loadImageSync(ImageView imageView, String urlStr)
			throws IOException {
		String fileName = "";
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			if (!TextUtils.isEmpty(urlStr)) {
				fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1,
						urlStr.length());
			}
			File tempFile = new File(cacheDir + fileName + ".tmp");
			fos = new FileOutputStream(tempFile);

			URL url = new URL(urlStr);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(timeoutMillis);
			connection.setRequestMethod("GET");
			if (connection.getContentLength() == 0) {
				return;
			}
			inputStream = connection.getInputStream();
			byte[] buffer = new byte[bufferSize];
			for (int len = 0; (len = inputStream.read(buffer, 0, bufferSize)) != -1;) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
			inputStream.close();
			fos.close();
			connection.disconnect();
			tempFile.renameTo(new File(cacheDir + fileName));
			// The image is shown only after the rename, and the final path is the ImageCache key.
			showCachedImage(cacheDir + fileName, imageView);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Posts through runOnUiThread because views may only be changed on the UI thread. Nothing is
	 * shown when the bitmap or view is null, or when the view's context is not an Activity.
	 */
	private void showCachedImage(String fileName, final ImageView imageView) {
		Bitmap bitmap = ImageCache.getInstance().getBitmap(
				fileName);
		if (bitmap != null && imageView != null) {
			Context context = imageView.getContext();
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				activity.runOnUiThread(new SetBitmapRunnable(this, imageView,
						bitmap));
			}
		}
	}
}
