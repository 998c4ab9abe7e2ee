package com.briderel.util;

import java.io.IOException;

class DownloadTask implements Runnable {
	final String url;
	final String fileName;

	final ImageDownloader downloader;

	DownloadTask(ImageDownloader paramImageDownloader, String paramString1,
			String paramString2) {
		this.downloader = paramImageDownloader;
		this.url = paramString1;
		this.fileName = paramString2;
	}

	@Override
	public void run() {
		try {
			ImageDownloader.runDownloadNamedFile(this.downloader, this.url, this.fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
