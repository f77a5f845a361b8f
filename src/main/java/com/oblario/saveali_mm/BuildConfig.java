package com.oblario.saveali_mm;

/**这个类是在构建项目的时候由ant生成BuildConfig的目的就是DEBUG用的！
 * Automatically generated file. DO NOT MODIFY 
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
