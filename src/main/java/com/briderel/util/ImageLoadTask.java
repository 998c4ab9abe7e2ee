package com.briderel.util;

import android.widget.ImageView;

import java.io.IOException;

class ImageLoadTask implements Runnable {
	final ImageView imageView;
	final String url;
	
	final ImageDownloader downloader;

	ImageLoadTask(ImageDownloader paramImageDownloader, ImageView paramImageView, String paramString) {
		this.downloader = paramImageDownloader;
		this.imageView = paramImageView;
		this.url = paramString;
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
