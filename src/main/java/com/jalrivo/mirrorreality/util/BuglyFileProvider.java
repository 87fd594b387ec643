package com.jalrivo.mirrorreality.util;

import androidx.core.content.FileProvider;

/**
 * Bugly文件提供器
 */

public class BuglyFileProvider extends FileProvider {
}
