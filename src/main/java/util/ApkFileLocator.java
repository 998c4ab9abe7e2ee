/*
 * Returns a file named after the package with ".apk" appended, in the root of external storage.
 */
package util;

import android.os.Environment;

import java.io.File;

/**
 * <p/>
 * 更新安装包的存放位置
 */

public class ApkFileLocator {

    public static File getApkFile(String packageName) {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        return new File(dir, packageName + ".apk");
    }
}
