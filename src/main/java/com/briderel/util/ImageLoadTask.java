/*
 * Runnable that loadImage starts on its own thread; it runs the download-and-show step through
 * ImageDownloader's static entry point.
 */
package com.briderel.util;

import android.widget.ImageView;

import java.io.IOException;

class ImageLoadTask implements Runnable {
	final ImageView imageView;
	final String url;
	
	final ImageDownloader downloader;

	ImageLoadTask(ImageDownloader downloader, ImageView imageView, String url) {
		this.downloader = downloader;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			ImageDownloader.runLoadImageSync(this.downloader, this.imageView, this.url);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
