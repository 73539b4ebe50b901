/*
 * Produces Cicerone navigation screens for a photo given by path or file, optionally with a photo
 * type.
 */
package ru.mibetec.ui.camera;

import com.github.terrakok.cicerone.Screen;

import java.io.File;

public interface CameraPhotoLoader {

  Screen photoFromPath(String path);

  Screen photoFromPathWithType(String path, PhotoTypeContract photoType);

  Screen photoFromFileWithType(File file, PhotoTypeContract photoType);
}
