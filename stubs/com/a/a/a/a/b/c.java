package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/** The image loader's MD5 file-name generator under its obfuscated name: Universal Image Loader's. */
public class c extends Md5FileNameGenerator {
}
