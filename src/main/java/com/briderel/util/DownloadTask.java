/*
 * Carries a caller-named download onto its own thread and hands it to ImageDownloader, printing
 * any IOException because run cannot throw it.
 */
package com.briderel.util;

import java.io.IOException;

class DownloadTask implements Runnable {
	final String url;
	final String fileName;

	final ImageDownloader downloader;

	DownloadTask(ImageDownloader downloader, String url,
			String fileName) {
		this.downloader = downloader;
		this.url = url;
		this.fileName = fileName;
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
